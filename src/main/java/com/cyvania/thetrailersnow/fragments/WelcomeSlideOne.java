/*
 * Inflates the shared slide layout and puts the protected text into its text view; subclasses
 * replace text in their constructor, which runs before onCreateView reads it.
 */
package com.cyvania.thetrailersnow.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvania.thetrailersnow.R;

/**
 * First welcome slide; the other slides show their own text on the same layout.
 */
public class WelcomeSlideOne extends Fragment {
    /**
     * Read only in onCreateView, so a change after the view exists does not show.
     */
    protected String text = "Welcome to Trailers Now: the newest movie trailers, songs and TV clips in one place.";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_slide, container, false);
        ((TextView) view.findViewById(R.id.tv_slide)).setText(text);
        return view;
    }
}
