/*
 * Constructor-only MovieFragment subclass; its tag string is not the class name but ends in
 * Fragment.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * In theatres trailers: MovieFragment's list for backend category 7, saved under its own tag.
 */
public class NowRunning extends MovieFragment {

    public NowRunning() {
        TAG_NAME = "NowRunningFragment";
        category = 7;
    }
}
