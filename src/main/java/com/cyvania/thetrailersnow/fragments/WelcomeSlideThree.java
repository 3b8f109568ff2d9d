/*
 * Builds on the plain slide by showing a switch from the same layout, seeding it from the stored
 * Hollywood-only setting and writing every toggle straight back, so the choice is saved without
 * any confirm step.
 */
package com.cyvania.thetrailersnow.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.cyvania.thetrailersnow.R;
import com.cyvania.thetrailersnow.extras.SharedPreferencesUtil;

/**
 * Last welcome slide: the mode. Its switch saves whether only Hollywood is shown.
 */
public class WelcomeSlideThree extends WelcomeSlideOne {
    private Switch swHollywood;

    public WelcomeSlideThree() {
        text = "Mode: all languages, or Hollywood only.";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call inflates the layout and sets the text; the switch lookup has to come after
        // it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        swHollywood = (Switch) view.findViewById(R.id.sw_hollywood);
        swHollywood.setVisibility(View.VISIBLE);
        swHollywood.setChecked(SharedPreferencesUtil.getJustHollywood(getActivity()));
        swHollywood.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.setJustHollywood(getActivity(), isChecked);
            }
        });
        return view;
    }

    /**
     * The chosen mode, "" for none.
     */
    public String getSelectedValues() {
        // Needs onCreateView to have run first, since swHollywood is only assigned there.
        return swHollywood.isChecked() ? "Hollywood" : "";
    }
}
