/*
 * Shows one line of text and a button that opens a Google Play details page through ACTION_VIEW,
 * in whichever app handles that URL. Subclasses change the three protected fields in their
 * constructor, and onCreateView reads text and buttonText once when the view is built.
 */
package com.cyvania.thetrailersnow.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyvania.thetrailersnow.R;

/**
 * A line of text and a button that opens an app's store page, this app's here.
 */
public class RateAppFragment extends Fragment {
    protected String text = "Enjoying Trailers Now? Rate it on the store.";
    protected String buttonText = "Rate app";
    /**
     * Appended as the id query parameter of the store URL inside the click handler, so it is read
     * at tap time, not at view creation.
     */
    protected String packageName = "com.cyvania.thetrailersnow";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        ((TextView) view.findViewById(R.id.tv_store)).setText(text);
        Button button = (Button) view.findViewById(R.id.btn_store);
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        });
        return view;
    }
}
