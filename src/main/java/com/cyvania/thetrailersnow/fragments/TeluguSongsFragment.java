/*
 * Everything but the category set here comes from SongsFragment unchanged.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * Telugu songs: SongsFragment's list for backend category 5.
 */
public class TeluguSongsFragment extends SongsFragment {

    public TeluguSongsFragment() {
        category = 5;
    }
}
