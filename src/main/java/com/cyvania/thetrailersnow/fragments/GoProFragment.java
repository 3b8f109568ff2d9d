/*
 * Sets RateAppFragment's three protected fields in the constructor, before onCreateView reads them
 * into the text and button.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * RateAppFragment for the pro version's store page.
 */
public class GoProFragment extends RateAppFragment {

    public GoProFragment() {
        text = "Trailers Now Pro: the same trailers without ads.";
        buttonText = "Go Pro!";
        packageName = "com.cyvania.thetrailersnowpro";
    }
}
