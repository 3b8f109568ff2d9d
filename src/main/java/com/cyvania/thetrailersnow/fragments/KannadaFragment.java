/*
 * Constructor-only subclass of MovieFragment that overwrites its inherited TAG_NAME and category
 * fields.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * Kannada trailers: MovieFragment's list for backend category 3, saved under its own tag.
 */
public class KannadaFragment extends MovieFragment {

    public KannadaFragment() {
        TAG_NAME = "KannadaFragment";
        category = 3;
    }
}
