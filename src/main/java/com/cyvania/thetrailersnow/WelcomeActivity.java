/*
 * Runs the welcome slides in a ViewPager fed by TabsAdapterFour, driven by one Next button. Next
 * advances one page until the adapter's current fragment is WelcomeSlideThree. On that slide it
 * passes the slide's selected values to Splash as "selectedValues", then finishes so that Back
 * does not return to the slides.
 */
package com.cyvania.thetrailersnow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cyvania.thetrailersnow.adapters.TabsAdapterFour;
import com.cyvania.thetrailersnow.fragments.WelcomeSlideThree;

/**
 * Pages the welcome slides; Next on the last one starts Splash with the chosen mode.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.vp_tabs);
        final TabsAdapterFour adapter = new TabsAdapterFour(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test is on the fragment's type rather than the page index, so the last slide
                // is recognised by what it is.
                if (adapter.getCurrentFragment() instanceof WelcomeSlideThree) {
                    Intent intent = new Intent(WelcomeActivity.this, Splash.class);
                    intent.putExtra("selectedValues",
                            ((WelcomeSlideThree) adapter.getCurrentFragment()).getSelectedValues());
                    startActivity(intent);
                    finish();
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });
    }
}
