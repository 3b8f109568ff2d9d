/*
 * The constructor's category is what SongsFragment.doBefore puts on the request's Song.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * Tamil songs: SongsFragment's list for backend category 4.
 */
public class TamilSongsFragment extends SongsFragment {

    public TamilSongsFragment() {
        category = 4;
    }
}
