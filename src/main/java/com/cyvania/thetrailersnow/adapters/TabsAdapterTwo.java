package com.cyvania.thetrailersnow.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvania.thetrailersnow.fragments.GoProFragment;
import com.cyvania.thetrailersnow.fragments.RateAppFragment;
import com.cyvania.thetrailersnow.fragments.TermsAndConditionsFragment;

/**
 * La clase TabsAdapterTwo es el adaptador que se encarga de crear los fragments para
 * cada una de las pestañas. RateAppFragment, GoProFragment y TermsAndConditionsFragment
 */
public class TabsAdapterTwo extends FragmentPagerAdapter {
    private Context mContext;
    private int heightIcon;

    // Tab Names

   private String[] titles = {"Rate app", "Go Pro!", "About"};

    public TabsAdapterTwo(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        final double scale = mContext.getResources().getDisplayMetrics().density;
        // 24 dp in pixels, rounded half up: density 2.0 gives 48.5, cast to 48.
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
        // NullPointerException.
        Fragment fragment = null;
        // Case order must match titles: "Rate app", "Go Pro!", "About".
        switch (position) {
            case 0:
                fragment = new RateAppFragment();
                break;
            case 1:
                fragment =  new GoProFragment();
                break;
            case 2:
                fragment = new TermsAndConditionsFragment();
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
