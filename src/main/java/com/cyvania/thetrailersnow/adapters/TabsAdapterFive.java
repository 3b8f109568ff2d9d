package com.cyvania.thetrailersnow.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvania.thetrailersnow.fragments.MovieClipsFragment;
import com.cyvania.thetrailersnow.fragments.TVShowsFragment;
import com.cyvania.thetrailersnow.fragments.TVSpotFragment;

/**
 * La clase TabsAdapterFive es el adaptador que se encarga de crear los fragments para
 * cada una de las pestañas. TVShowsFragment, TVSpotFragment y MovieClipsFragment
 */
public class TabsAdapterFive extends FragmentPagerAdapter {
    private Context mContext;
    private int heightIcon;
    /**
     * Static, and separate from the flags in the other adapters. It starts true, and this class
     * only clears it, when building the TV Shows fragment.
     */
    public static boolean repeat= true;

    // Tab Names

   private String[] titles = {"TV Shows", "TV Spots","Movie Clips"};

    public TabsAdapterFive(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        final double scale = mContext.getResources().getDisplayMetrics().density;
        // 24 dp in pixels, rounded half up: density 3.0 gives 72.5, cast to 72.
        heightIcon = (int) (24 * scale + 0.5);

    }

    /**
     * Retorna el Fragment dependiendo de la pestaña seleccionada
     * @param position 0-2
     * @return Fragment
     */
    @Override
    public Fragment getItem(int position) {
        // Positions outside 0-2 leave fragment null, and setArguments then throws
        // NullPointerException. FragmentPagerAdapter normally reuses a fragment already held by
        // the manager rather than calling this again.
        Fragment fragment = null;
        switch (position) {
            case 0:
                repeat =false;
                fragment = new TVShowsFragment();
                break;
            case 1:
                fragment = new TVSpotFragment();
                break;
            case 2:
                fragment = new MovieClipsFragment();
                break;
        }

        Bundle args = new Bundle();
        // Our object is just an integer :-P
        args.putInt("position", position);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
