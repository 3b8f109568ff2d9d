/*
 * Changes nothing but the two inherited fields, TAG_NAME and category, which the constructor sets
 * before the fragment is ever attached.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * Most popular Hollywood trailers: MovieFragment's list for backend category 8, saved under its own tag.
 */
public class MostPopularHollywoodFragment extends MovieFragment {

    public MostPopularHollywoodFragment() {
        TAG_NAME = "MostPopularHollywoodFragment";
        category = 8;
    }
}
