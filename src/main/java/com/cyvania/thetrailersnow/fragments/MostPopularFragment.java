/*
 * A MovieFragment whose constructor assigns the inherited tag and category; every other behaviour
 * is inherited unchanged.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * Most popular trailers: MovieFragment's list for backend category 1, saved under its own tag.
 */
public class MostPopularFragment extends MovieFragment {

    public MostPopularFragment() {
        TAG_NAME = "MostPopularFragment";
        category = 1;
    }
}
