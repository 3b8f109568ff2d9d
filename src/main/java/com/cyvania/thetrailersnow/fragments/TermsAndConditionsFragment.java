/*
 * Only inflates a static layout, keeping no state and wiring no listeners in code.
 */
package com.cyvania.thetrailersnow.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvania.thetrailersnow.R;

/**
 * About the app; its Licenses button calls SecondActivity.onMultipleClick from the layout.
 */
public class TermsAndConditionsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
}
