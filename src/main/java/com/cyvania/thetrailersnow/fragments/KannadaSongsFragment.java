/*
 * Setting category 2 here makes SongsFragment.doBefore request that category's songs.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * Kannada songs: SongsFragment's list for backend category 2.
 */
public class KannadaSongsFragment extends SongsFragment {

    public KannadaSongsFragment() {
        category = 2;
    }
}
