/*
 * A constructor-only MovieFragment; TAG_NAME and category are its whole difference from the base
 * class.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * Telugu trailers: MovieFragment's list for backend category 6, saved under its own tag.
 */
public class TeluguFragment extends MovieFragment {

    public TeluguFragment() {
        TAG_NAME = "TeluguFragment";
        category = 6;
    }
}
