/*
 * Only the category differs; loading and display are all SongsFragment's.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * Malayalam songs: SongsFragment's list for backend category 3.
 */
public class MalayalamSongsFragment extends SongsFragment {

    public MalayalamSongsFragment() {
        category = 3;
    }
}
