/*
 * Overwrites only MovieFragment's TAG_NAME and category; the tag matches the class's simple name.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * Tamil trailers: MovieFragment's list for backend category 5, saved under its own tag.
 */
public class TamilFragment extends MovieFragment {

    public TamilFragment() {
        TAG_NAME = "TamilFragment";
        category = 5;
    }
}
