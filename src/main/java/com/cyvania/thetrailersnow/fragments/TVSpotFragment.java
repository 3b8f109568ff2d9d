/*
 * Category 1 is the only change; everything else is TVShowsFragment's.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * TV spots: TVShowsFragment's list for backend category 1.
 */
public class TVSpotFragment extends TVShowsFragment {

    public TVSpotFragment() {
        category = 1;
    }
}
