/*
 * Serves three welcome slide fragments to a pager and records which one is currently shown. The
 * pager calls setPrimaryItem when the visible page changes, which updates mCurrentFragment, and
 * getCurrentFragment hands that fragment to callers. getCount and getPageTitle both read the
 * three-entry title array, so the slide order in getItem matches the title indexes.
 */
package com.cyvania.thetrailersnow.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.cyvania.thetrailersnow.fragments.WelcomeSlideOne;
import com.cyvania.thetrailersnow.fragments.WelcomeSlideThree;
import com.cyvania.thetrailersnow.fragments.WelcomeSlideTwo;

public class TabsAdapterFour extends FragmentPagerAdapter
{
    private Context mContext;
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment mCurrentFragment;

    // Tab Names

    private String[] titles = {"Welcome","Push","Mode"};

    public TabsAdapterFour(FragmentManager fm, Context context)
    {
        super(fm);
        mContext = context;
    }

    /**
     * Retorna el Fragment dependiendo de la pestaña seleccionada
     *
     * @param position
     *            0-2
     * @return Fragment
     */
    @Override
    public Fragment getItem(int position)
    {
        // Stays null for any position other than 0 to 2, so position must be below getCount().
        Fragment fragment = null;
        switch (position)
        {
            case 0:

                fragment = new WelcomeSlideOne();
                break;
            case 1:
                fragment = new WelcomeSlideTwo();
                break;

            case 2: fragment = new WelcomeSlideThree();
                break;

        }

        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Got to know the current fragment being displayed
     *
     * @return the current fragment
     */
    public Fragment getCurrentFragment()
    {
        return mCurrentFragment;
    }

    /**
     * Keeps track of the fragment currently displayed
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Compares references, so the field is reassigned only when a different fragment becomes
        // primary.
        if (getCurrentFragment() != object) {

            mCurrentFragment = ((Fragment) object);
        }
        // The superclass runs its own primary-item handling on every call, whether or not the
        // field changed.
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount()
    {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles[position];
    }
}
