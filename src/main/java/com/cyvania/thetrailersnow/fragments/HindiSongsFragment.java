/*
 * The constructor's category reaches the backend through SongsFragment.doBefore's request.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * Hindi songs: SongsFragment's list for backend category 1.
 */
public class HindiSongsFragment extends SongsFragment {

    public HindiSongsFragment() {
        category = 1;
    }
}
