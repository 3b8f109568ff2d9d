/*
 * Only the constructor changes MovieFragment, setting its inherited TAG_NAME and category fields.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * Hindi trailers: MovieFragment's list for backend category 2, saved under its own tag.
 */
public class HindiFragment extends MovieFragment {

    public HindiFragment() {
        TAG_NAME = "HindiFragment";
        category = 2;
    }
}
