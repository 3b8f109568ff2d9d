/*
 * Supplies song chart fragments to a pager in one of two sets chosen at construction: one English
 * page when the flag is true, or six language pages when it is false. getItem, getCount and
 * getPageTitle all branch on the same flag, so fragment positions line up with title indexes. Each
 * fragment carries its position in its arguments. Building the first page clears the shared static
 * repeat flag.
 */
package com.cyvania.thetrailersnow.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvania.thetrailersnow.fragments.HindiSongsFragment;
import com.cyvania.thetrailersnow.fragments.KannadaSongsFragment;
import com.cyvania.thetrailersnow.fragments.MalayalamSongsFragment;
import com.cyvania.thetrailersnow.fragments.SongsFragment;
import com.cyvania.thetrailersnow.fragments.TamilSongsFragment;
import com.cyvania.thetrailersnow.fragments.TeluguSongsFragment;

/**
 * La clase TabsAdapterThree es el adaptador que se encarga de crear los fragments de
 * canciones para cada una de las pestañas.
 */
public class TabsAdapterThree extends FragmentPagerAdapter {
    private Context mContext;
    private int heightIcon;
    /**
     * Static, so all instances share it; creating position 0 in either mode sets it to false.
     */
    public static boolean repeat= true;
    Boolean isWithHollywood = false;

    // Tab Names

    private String[] titles = {"English Chartbusters","Hindi Chartbusters","Kannada Chartbusters","Malayalam Chartbusters","Tamil Chartbusters","Telugu Chartbusters"};

    /**
     * Has a single entry, so in this mode getCount returns 1 and only position 0 is valid.
     */
    private String[] titlesWithHollywood = {"English Chartbusters"};

    public TabsAdapterThree(FragmentManager fm, Context context, Boolean isHollywod) {
        super(fm);
        // The Boolean is unboxed in later if checks, so a null argument would throw
        // NullPointerException there.
        isWithHollywood = isHollywod;
        mContext = context;
        final double scale = mContext.getResources().getDisplayMetrics().density;
        // Converts 24 dp to pixels with rounding, e.g. density 1.5 gives 24*1.5+0.5 = 36.5,
        // truncated to 36.
        heightIcon = (int) (24 * scale + 0.5);
    }

    /**
     * Retorna el Fragment dependiendo de la pestaña seleccionada
     * @param position
     *            0-5
     * @return Fragment
     */
    @Override
    public Fragment getItem(int position) {
        // Stays null for any position without a case in the active branch, so position must be
        // below getCount().
        Fragment fragment = null;
        if (isWithHollywood) {
            // Hollywood inclusive
            switch (position) {
                case 0:
                    // Both modes use the same fragment at position 0 and clear the shared flag in
                    // the same way.
                    repeat =false;
                    fragment = new SongsFragment();
                    break;
            }
        } else {
            //Hollywood not inclusive
            switch (position) {
                case 0:
                    repeat =false;
                    fragment = new SongsFragment();
                    break;
                case 1:
                    fragment = new HindiSongsFragment();
                    break;
                case 2:
                    fragment = new KannadaSongsFragment();
                    break;
                case 3:
                    fragment = new MalayalamSongsFragment();
                    break;
                case 4:
                    fragment = new TamilSongsFragment();
                    break;
                case 5:
                    fragment = new TeluguSongsFragment();
                    break;
            }
        }
        Bundle args = new Bundle();
        // Our object is just an integer
        args.putInt("position", position);
        // Arguments are attached before the fragment is returned, so the fragment can read its
        // position when it is created.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        if (isWithHollywood)
            return titlesWithHollywood.length;
        else
            return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (isWithHollywood)
            return titlesWithHollywood[position];
        else
            return titles[position];
    }
}
