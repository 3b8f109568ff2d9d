/*
 * Shows a fullscreen, tabbed TV-show screen that reuses the songs layout, with TabsAdapterFive
 * filling the pager, plus a banner ad and an interstitial ad. The style comes from the stored
 * theme name and is applied before super.onCreate, and an intent extra picks the opening tab. The
 * interstitial is requested in onCreate, requested again after each close, and shown from onResume
 * only when the static isShowAd flag is set and a load has completed. Up and Back both finish the
 * activity.
 */
package com.cyvania.thetrailersnow;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.cyvania.thetrailersnow.adapters.TabsAdapterFive;
import com.cyvania.thetrailersnow.application.CustomApplication;
import com.cyvania.thetrailersnow.domain.TVShow;
import com.cyvania.thetrailersnow.extras.SharedPreferencesUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class TVShowsActivity extends AppCompatActivity {
    /**
     * Views
     */
    private Toolbar mToolbar;
    private ViewPager mViewPager;
    private TabLayout mSlidingTabLayout;
    InterstitialAd mInterstitialAd;
    /**
     * This list is written into the saved state under the key listTvShows. The cast there succeeds
     * only when the field holds an ArrayList or null.
     */
    private List<TVShow> listTvShows;
    /**
     * Static and shared across all instances. onResume shows the interstitial only while this flag
     * is true.
     */
    public static boolean isShowAd;
    public FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A name outside this chain leaves the activity's default theme in place. setTheme has to
        // run before super.onCreate for the style to reach the inflated views.
        String themeName = SharedPreferencesUtil.getTheme(this);
        if (themeName.equals("pink")) {
            setTheme(R.style.Theme_MyTheme);
        } else if (themeName.equals("dark")) {
            setTheme(R.style.AppTheme_Dark);
        } else if (themeName.equals("teal")) {
            setTheme(R.style.AppTheme_Teal);
        } else if (themeName.equals("blue")) {
            setTheme(R.style.AppTheme_Blue);
        } else if (themeName.equals("orange")) {
            setTheme(R.style.AppTheme_Orange);
        } else if (themeName.equals("yellow")) {
            setTheme(R.style.AppTheme_Yellow);
        } else if (themeName.equals("cyan")) {
            setTheme(R.style.AppTheme_Cyan);
        } else if (themeName.equals("red")) {
            setTheme(R.style.AppTheme_Red);
        } else if (themeName.equals("lime")) {
            setTheme(R.style.AppTheme_Lime);
        } else if (themeName.equals("light_pink")) {
            setTheme(R.style.AppTheme_LightPink);
        } else if (themeName.equals("dark_pink")) {
            setTheme(R.style.AppTheme_DarkPink);
        } else if (themeName.equals("dark_blue")) {
            setTheme(R.style.AppTheme_DarkBlue);
        } else if (themeName.equals("purple")) {
            setTheme(R.style.AppTheme_Purple);
        }

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because Android throws if they
        // are requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Reuses the songs layout, so the toolbar, pager, tab layout and banner ids used below all
        // come from activity_song.
        setContentView(R.layout.activity_song);

        overridePendingTransition(R.anim.right_in, R.anim.left_out);


        mToolbar = (Toolbar) findViewById(R.id.tb_main);
        mToolbar.setTitle("TV Shows (Beta)");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mViewPager = (ViewPager) findViewById(R.id.vp_tabs);
        // Both branches build the same adapter, so the "just Hollywood" setting does not change
        // the pages on this screen.
        if (SharedPreferencesUtil.getJustHollywood(getApplicationContext())) {

            mViewPager.setAdapter(new TabsAdapterFive(getSupportFragmentManager(), this));


        } else {
            mViewPager.setAdapter(new TabsAdapterFive(getSupportFragmentManager(), this));
        }
        // Keeps three pages on each side of the current one alive, so switching tabs reuses their
        // fragments instead of rebuilding them.
        mViewPager.setOffscreenPageLimit(3);
        mSlidingTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mSlidingTabLayout.setSelectedTabIndicatorHeight(20);
        // Both branches choose MODE_FIXED, so every tab is shown at once whatever the setting is.
        if (SharedPreferencesUtil.getJustHollywood(getApplicationContext())) {
            mSlidingTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mSlidingTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        // A missing extra gives 0, which is the first page. Setting the page before
        // setupWithViewPager makes the tab indicator start on the chosen tab.
        int i = getIntent().getIntExtra("tvShowsFragmentNumber", 0);

        mViewPager.setCurrentItem(i);
        mSlidingTabLayout.setupWithViewPager(mViewPager);

        // Create an ad.
        mInterstitialAd = new InterstitialAd(CustomApplication.getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id_songs));
        // After the interstitial is closed, another request starts so that a loaded ad can be
        // ready for the next onResume.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // Begin loading your interstitial.
        requestNewInterstitial();


        // The banner gets its own request here and is loaded once each time the activity is
        // created.
        AdView mAdView = (AdView) this.findViewById(R.id.adView);

        // Request for AdBanner
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("E1DB71F8824628BC6EB21F897A3CBD1F")
                .addTestDevice("4705237A930C85A7DADB7D015FE2948C")
                .addTestDevice("D27A37EC26563C78D780DA69893E1527").build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Builds a fresh request on every call. loadAd completes asynchronously, and isLoaded stays
     * false until it does.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("E1DB71F8824628BC6EB21F897A3CBD1F")
                .addTestDevice("4705237A930C85A7DADB7D015FE2948C")
                .addTestDevice("D27A37EC26563C78D780DA69893E1527")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The list is stored under the key listTvShows before super adds the framework's own view
        // state to the same bundle.
        outState.putParcelableArrayList("listTvShows", (ArrayList<? extends Parcelable>) listTvShows);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow goes through onBackPressed, which finishes the activity, and returning
            // true marks the item as handled.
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

        // Both checks are needed: isShowAd decides whether an ad should appear, and isLoaded
        // prevents show from being called before a load has completed.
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
        // Finishes the activity directly instead of using the default back handling. The Up arrow
        // is routed here as well.
        finish();
    }

}
