/*
 * Category 2 set here goes out in TVShowsFragment.doBefore's get-tvshows request.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * Movie clips: TVShowsFragment's list for backend category 2.
 */
public class MovieClipsFragment extends TVShowsFragment {

    public MovieClipsFragment() {
        category = 2;
    }
}
