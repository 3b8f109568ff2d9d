/*
 * Builds the main screen from a toolbar, a ViewPager fed by TabsAdapter and a scrollable TabLayout
 * whose headers are custom views supplied by the adapter. TabsAdapter is also told the
 * Hollywood-only setting read from SharedPreferencesUtil. The pager's page is chosen before the
 * headers are built, so the header of the starting page is drawn as selected. A listener then
 * swaps each header between its selected and plain view as the user moves between tabs. The
 * options menu opens the songs, TV shows or SecondActivity screens.
 */
package com.cyvania.thetrailersnow;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.cyvania.thetrailersnow.adapters.TabsAdapter;
import com.cyvania.thetrailersnow.extras.SharedPreferencesUtil;

/**
 * The movie tabs from TabsAdapter, each header restyled when it is selected. The extra
 * "fragmentNumber" picks the first tab shown (English when absent).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_main);
        toolbar.setTitle("Trailers Now");
        setSupportActionBar(toolbar);

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_tabs);
        final TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager(), this,
                SharedPreferencesUtil.getJustHollywood(this));
        viewPager.setAdapter(adapter);
        // This must run before the header loop below, because the loop compares each index with
        // the current item. For example, with no extra the item is 1, so only tab 1 gets the
        // selected view.
        viewPager.setCurrentItem(getIntent().getIntExtra("fragmentNumber", 1));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager creates one tab per adapter page, so the tabs exist only after this
        // call and the loop can fetch them by index.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i, i == viewPager.getCurrentItem()));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(adapter.getTabView(tab.getPosition(), true));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(adapter.getTabView(tab.getPosition(), false));
            }

            // Tapping the tab that is already selected leaves its header as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Each handled item builds its Intent and falls through to the single startActivity call
        // below, then returns true. Unknown ids go to the default handling, which supplies its own
        // result.
        switch (item.getItemId()) {
            case R.id.action_songs:
                intent = new Intent(this, SongsActivity.class);
                break;
            case R.id.action_tv_shows:
                intent = new Intent(this, TVShowsActivity.class);
                break;
            case R.id.action_rate:
                // Each SecondActivity item sets its own extra key, with the values 1, 2 and 3.
                intent = new Intent(this, SecondActivity.class).putExtra("fragmentNumberOne", 1);
                break;
            case R.id.action_go_pro:
                intent = new Intent(this, SecondActivity.class).putExtra("fragmentNumberTwo", 2);
                break;
            case R.id.action_about:
                intent = new Intent(this, SecondActivity.class).putExtra("fragmentNumberThree", 3);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }
}
