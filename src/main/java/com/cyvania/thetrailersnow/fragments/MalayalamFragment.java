/*
 * Like the other language tabs, it only overwrites MovieFragment's TAG_NAME and category in the
 * constructor.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * Malayalam trailers: MovieFragment's list for backend category 4, saved under its own tag.
 */
public class MalayalamFragment extends MovieFragment {

    public MalayalamFragment() {
        TAG_NAME = "MalayalamFragment";
        category = 4;
    }
}
