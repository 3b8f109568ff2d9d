/*
 * Same pattern as NowRunning: the constructor overwrites MovieFragment's TAG_NAME and category,
 * and nothing else changes.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * In theatres Hollywood trailers: MovieFragment's list for backend category 9, saved under its own tag.
 */
public class NowRunningHollywood extends MovieFragment {

    public NowRunningHollywood() {
        TAG_NAME = "NowRunningHollywoodFragment";
        category = 9;
    }
}
