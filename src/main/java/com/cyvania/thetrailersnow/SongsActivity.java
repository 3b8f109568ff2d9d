/*
 * Shows a fullscreen, tabbed songs screen with a banner ad and an interstitial ad. The stored
 * "just Hollywood" setting decides the flag passed to the tab adapter and whether the tab row is
 * fixed or scrollable, and an intent extra picks the opening tab. The interstitial is loaded in
 * onCreate, loaded again whenever it is closed, and shown from onResume only while the static
 * isShowAd flag is set and a load has completed. Up and Back both finish the activity.
 */
package com.cyvania.thetrailersnow;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.cyvania.thetrailersnow.adapters.TabsAdapterThree;
import com.cyvania.thetrailersnow.application.CustomApplication;
import com.cyvania.thetrailersnow.extras.SharedPreferencesUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SongsActivity extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    /**
     * Because it is static, the value is shared by every instance and survives recreation of the
     * activity. onResume reads it to decide whether to show the interstitial.
     */
    public static boolean isShowAd;
    public FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Both branches apply AppTheme_Dark, so this screen uses the dark style whatever theme is
        // stored. The style is set before super.onCreate so that it takes effect.
        if (SharedPreferencesUtil.getTheme(this).equals("blue")) {
            setTheme(R.style.AppTheme_Dark);
        } else {
            setTheme(R.style.AppTheme_Dark);
        }

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_song);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);


        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_main);
        toolbar.setTitle("Songs Now");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ViewPager tabsViewPager = (ViewPager) findViewById(R.id.vp_tabs);
        // With the setting on, the adapter receives true and the tabs below use fixed mode.
        // Otherwise the adapter receives false and the tabs scroll.
        if (SharedPreferencesUtil.getJustHollywood(getApplicationContext())) {
            tabsViewPager.setAdapter(new TabsAdapterThree(getSupportFragmentManager(), this, true));
        } else {
            tabsViewPager.setAdapter(new TabsAdapterThree(getSupportFragmentManager(), this, false));
        }
        // Keeps up to six pages on each side of the current one in memory, so switching tabs does
        // not rebuild their fragments.
        tabsViewPager.setOffscreenPageLimit(6);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setSelectedTabIndicatorHeight(20);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        if (SharedPreferencesUtil.getJustHollywood(getApplicationContext())) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // A missing extra gives 0, which is the first tab. The page is set before
        // setupWithViewPager so the tab indicator starts on it.
        int i = getIntent().getIntExtra("songsFragmentNumber", 0);
        tabsViewPager.setCurrentItem(i);

        tabLayout.setupWithViewPager(tabsViewPager);

        // Create an ad.
        mInterstitialAd = new InterstitialAd(CustomApplication.getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id_songs));
        // When the interstitial is dismissed, a new request starts so that a loaded ad can be
        // ready for the next onResume.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // Begin loading your interstitial.
        requestNewInterstitial();


        // The banner is loaded once each time the activity is created, using a request built here
        // that is separate from the interstitial's request.
        AdView mAdView = (AdView) this.findViewById(R.id.adView);

        // Request for AdBanner
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("4705237A930C85A7DADB7D015FE2948C")
                .addTestDevice("E1DB71F8824628BC6EB21F897A3CBD1F").build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Builds a fresh request on every call. loadAd completes asynchronously, and isLoaded stays
     * false until it does.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("4705237A930C85A7DADB7D015FE2948C")
                .addTestDevice("E1DB71F8824628BC6EB21F897A3CBD1F")
                .addTestDevice("D27A37EC26563C78D780DA69893E1527")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both checks are needed: isShowAd decides whether an ad should appear at all, and
        // isLoaded prevents show from being called before a load has finished.
        if (isShowAd) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
