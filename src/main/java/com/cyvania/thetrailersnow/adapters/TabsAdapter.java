/*
 * Supplies the pages of a tabbed pager in one of two sets, chosen by a flag fixed in the
 * constructor: four pages when the flag is true, nine when it is false. getItem, getCount,
 * getPageTitle and getTabView all branch on that same flag, so each position indexes the matching
 * title array and the matching switch case. In both sets the last page is a YouTube playlist list
 * built with a new client. As a FragmentStatePagerAdapter, it lets the pager destroy off-screen
 * fragments and call getItem again later. getTabView builds a custom header view for one tab,
 * styled as selected or unselected.
 */
package com.cyvania.thetrailersnow.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvania.thetrailersnow.R;
import com.cyvania.thetrailersnow.fragments.HindiFragment;
import com.cyvania.thetrailersnow.fragments.KannadaFragment;
import com.cyvania.thetrailersnow.fragments.MalayalamFragment;
import com.cyvania.thetrailersnow.fragments.MostPopularFragment;
import com.cyvania.thetrailersnow.fragments.MostPopularHollywoodFragment;
import com.cyvania.thetrailersnow.fragments.MovieFragment;
import com.cyvania.thetrailersnow.fragments.NowRunning;
import com.cyvania.thetrailersnow.fragments.NowRunningHollywood;
import com.cyvania.thetrailersnow.fragments.TamilFragment;
import com.cyvania.thetrailersnow.fragments.TeluguFragment;
import com.cyvania.thetrailersnow.youtube.YouTubeRecyclerViewFragment;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;

public class TabsAdapter extends FragmentStatePagerAdapter
{
    private Context mContext;
    private int heightIcon;
    private YouTube mYoutubeDataApi;
    /**
     * JSON factory and HTTP transport shared by every YouTube client this adapter builds.
     */
    private final GsonFactory mJsonFactory = new GsonFactory();
    private final HttpTransport mTransport = AndroidHttp.newCompatibleTransport();
    /**
     * Read by getItem, getCount, getPageTitle and getTabView, so count, titles and fragments agree
     * only while it keeps the value set by the constructor.
     */
    Boolean isWithHollywood = false;
    /**
     * Playlist IDs handed to the YouTube page; both page sets use the same two.
     */
    private static final String[] YOUTUBE_PLAYLISTS = new String[]{
            "PLvahqwMqN4M0UXgBYznO18lSYjzRj-gT-",
            "PLvahqwMqN4M1QEN4SyuXrgO3_Wf3p6gj3"};

    /**
     * Static, so it is shared by all instances; creating the first page's fragment sets it to
     * false, and nothing here sets it back to true.
     */
    public static boolean repeat= true;

    /**
     * Array index equals pager position, and the order must match the non-Hollywood switch in
     * getItem.
     */
    private String[] titles = {"Popular", "English", "Hindi", "Kannada", "Malayalam", "Tamil", "Telugu", "Running", "Netflix"};
    private String[] titlesWithHollywood = {"Popular", "English", "In Theatres", "Netflix"};

    public TabsAdapter(FragmentManager fm, Context context, Boolean isHollywod)
    {
        super(fm);
        mContext = context;
        final double scale = mContext.getResources().getDisplayMetrics().density;
        // The Boolean is unboxed in later if checks, so a null argument would throw
        // NullPointerException there.
        isWithHollywood = isHollywod;
        // Converts 24 dp to pixels with rounding, e.g. density 2.0 gives 24*2+0.5 = 48.5,
        // truncated to 48.
        heightIcon = (int) (24 * scale + 0.5);
    }

    @Override
    public Fragment getItem(int position)
    {
        // Stays null for any position without a case, so position must be below getCount().
        Fragment mFragment = null;

        if (isWithHollywood)
        {
            //Hollywood inclusive
            switch (position)
            {
                case 0:
                    // Building the first page in this set clears the shared static flag.
                    repeat = false;
                    mFragment = new MostPopularHollywoodFragment();
                    break;

                case 1:
                    mFragment = new MovieFragment();
                    break;

                case 2:
                    mFragment = new NowRunningHollywood();
                    break;

                case 3:
                    // A new client is built each time this page is created; its root URL comes
                    // from the "youtube.root" system property, falling back to the library
                    // default.
                    mYoutubeDataApi = new YouTube.Builder(mTransport,mJsonFactory, null).setRootUrl(System.getProperty("youtube.root", YouTube.DEFAULT_ROOT_URL)).setApplicationName(mContext.getResources().getString(R.string.app_name)).build();
                    mFragment = YouTubeRecyclerViewFragment.newInstance(mYoutubeDataApi, YOUTUBE_PLAYLISTS);
                    break;

            }
        }
        else
        {

            switch (position)
            {
                //Hollywood not inclusive
                case 0:
                    repeat = false;
                    mFragment = new MostPopularFragment();
                    break;

                case 1:
                    mFragment = new MovieFragment();
                    break;

                case 2:
                    mFragment = new HindiFragment();
                    break;
                case 3:
                    mFragment = new KannadaFragment();
                    break;
                case 4:
                    mFragment = new MalayalamFragment();
                    break;
                case 5:
                    mFragment = new TamilFragment();
                    break;
                case 6:
                    mFragment = new TeluguFragment();
                    break;
                case 7:
                    mFragment = new NowRunning();
                    break;
                case 8:
                    mYoutubeDataApi = new YouTube.Builder(mTransport,mJsonFactory, null).setRootUrl(System.getProperty("youtube.root", YouTube.DEFAULT_ROOT_URL)).setApplicationName(mContext.getResources().getString(R.string.app_name)).build();
                    mFragment = YouTubeRecyclerViewFragment.newInstance(mYoutubeDataApi, YOUTUBE_PLAYLISTS);
                    break;
            }
        }

        // Each fragment receives its own position under the key "position", attached before it is
        // returned to the pager.
        Bundle args = new Bundle();
        args.putInt("position", position);
        mFragment.setArguments(args);
        return mFragment;
    }


    @Override
    public int getCount()
    {
        // The count comes from the title array's length, so adding a page means extending both the
        // array and the switch.
        if (isWithHollywood)
            return titlesWithHollywood.length;
        else
            return titles.length;
    }


    @Override
    public CharSequence getPageTitle(int position)
    {
        if (isWithHollywood)
            return titlesWithHollywood[position];
        else
            return titles[position];
    }




    /**
     * Builds a standalone header view for one tab, tagged "<position>_text" and
     * "<position>_layout" (e.g. "3_text") so callers can find its views by position later.
     */
    public View getTabView(int position, boolean tabSelected)
    {
        // Inflated without a parent, so the layout's root layout params are not applied until the
        // view is attached.
        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_main_tab, null);
        TextView tab = (TextView) v.findViewById(R.id.txt_genre);

        FrameLayout layout = (FrameLayout) v.findViewById(R.id.layout_tab_heading);
        tab.setTag(position + "_text");
        layout.setTag(position + "_layout");

        if (!isWithHollywood)
            tab.setText(titles[position]);
        else
            tab.setText(titlesWithHollywood[position]);

        // Selected tabs get white text on a gradient border; unselected tabs get red text on a
        // white border.
        if (tabSelected)
        {
            tab.setTextColor(mContext.getResources().getColor(R.color.matta_snow_white));

            layout.setBackground(mContext.getResources().getDrawable(R.drawable.app_gradient_border));
        }
        else
        {
            tab.setTextColor(mContext.getResources().getColor(R.color.matta_red_text));

            layout.setBackground(mContext.getResources().getDrawable(R.drawable.app_white_border));
        }
        return v;
    }


}
