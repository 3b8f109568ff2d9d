/*
 * Hosts a tabbed screen. It first picks a style from the stored theme name, then goes fullscreen,
 * sets up a toolbar with an Up arrow, and fills a ViewPager from TabsAdapterTwo that is linked to
 * a TabLayout. On the first run it shows the licenses dialog and clears a stored flag so later
 * runs skip the dialog. Intent extras choose which tab opens first, and the Up arrow finishes the
 * activity.
 */
package com.cyvania.thetrailersnow;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyvania.thetrailersnow.adapters.TabsAdapterTwo;
import com.cyvania.thetrailersnow.extras.SharedPreferencesUtil;

import de.psdev.licensesdialog.LicensesDialog;

public class SecondActivity extends AppCompatActivity {

    /**
     * Views
     */
    private Toolbar mToolbar;
    private ViewPager mViewPager;
    private TabLayout mSlidingTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The style has to be applied before super.onCreate so the views inflated later use it. A
        // name that matches none of these branches leaves the activity's default theme in place.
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
        // are requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_second);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);

        mToolbar = (Toolbar) findViewById(R.id.tb_main);
        mToolbar.setTitle("Trailers Now");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mViewPager = (ViewPager) findViewById(R.id.vp_tabs);
        mViewPager.setAdapter(new TabsAdapterTwo(getSupportFragmentManager(), this));

        // Show the licenses dialog only on the first launch
        if (getSharedPreferences("MyData", MODE_PRIVATE).getBoolean("activity_executed", true)) {
            // The key defaults to true, so a missing entry counts as a first run. Once the dialog
            // is shown, the flag is written as false with commit, which saves synchronously, so
            // the dialog does not appear on later launches.
            onMultipleClick(mViewPager);
            SharedPreferences.Editor editor = getSharedPreferences("MyData", MODE_PRIVATE).edit();
            editor.putBoolean("activity_executed", false);
            editor.commit();
        }

        // Each extra is tested on its own, and a later match overrides an earlier one. For
        // example, with fragmentNumberTwo=2 and fragmentNumberThree=3 the pager ends on index 2. A
        // missing extra reads as 0 and matches nothing, so the pager stays on its first page.
        int fragmentNumberOne = getIntent().getIntExtra("fragmentNumberOne", 0);
        if (fragmentNumberOne == 1) {
            mViewPager.setCurrentItem(0);
        }
        int fragmentNumberTwo = getIntent().getIntExtra("fragmentNumberTwo", 0);
        if (fragmentNumberTwo == 2) {
            mViewPager.setCurrentItem(1);
        }
        int fragmentNumberThree = getIntent().getIntExtra("fragmentNumberThree", 0);
        if (fragmentNumberThree == 3) {
            mViewPager.setCurrentItem(2);
        }

        // The pager is positioned before setupWithViewPager is called, so the TabLayout starts
        // with its selected tab matching the current page.
        mSlidingTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mSlidingTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mSlidingTabLayout.setSelectedTabIndicatorHeight(20);
        mSlidingTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_second, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the Up arrow is handled. Every item still returns true, which marks it as consumed
        // even when no case matches.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return true;
    }

    /**
     * Takes a View so it can also serve as a click handler, but the view is not used. It builds
     * the dialog from the notices raw resource and shows it over this activity.
     */
    public void onMultipleClick(View v) {
        LicensesDialog dialog =
                new LicensesDialog.Builder(this)
                        .setNotices(R.raw.notices)
                        .build();
        dialog.show();
    }
}
