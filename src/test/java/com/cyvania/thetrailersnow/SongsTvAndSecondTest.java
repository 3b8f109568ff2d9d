/*
 * Screen tests for SongsActivity's two song tabs, TVShowsActivity opening on the tab named by its
 * extra, and SecondActivity's licences dialog. loadedTitles finds a fragment by exact class, waits
 * until its rv_list has laid out the expected number of rows, then reads every bound title through
 * the adapter. The licences test relies on state kept between two launches in the same test: only
 * the first launch shows the dialog.
 */
package com.cyvania.thetrailersnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyvania.thetrailersnow.fragments.HindiSongsFragment;
import com.cyvania.thetrailersnow.fragments.MovieClipsFragment;
import com.cyvania.thetrailersnow.fragments.SongsFragment;
import com.cyvania.thetrailersnow.fragments.TermsAndConditionsFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SongsTvAndSecondTest extends TestSupport {

    private static List<String> loadedTitles(FragmentActivity activity, Class<? extends Fragment> type, int count)
            throws Exception {
        RecyclerView list = fragment(activity, type).getView().findViewById(R.id.rv_list);
        // Waits on laid-out children rather than the adapter count; if fewer rows than count ever
        // appear, waitFor fails after its time limit.
        waitFor(() -> list.getChildCount() == count);
        return titles(list);
    }

    @Test
    public void songsTabsListTheirCategorysSongs() throws Exception {
        SongsActivity songs = Robolectric.setupActivity(SongsActivity.class);
        // Both tab fragments must already be attached after setup, since fragment looks them up in
        // the activity's fragment manager.
        assertEquals(List.of("Paper Planes at Dawn", "Northbound Heart"), loadedTitles(songs, SongsFragment.class, 2));
        assertEquals(List.of("Baarish Wali Chai", "Kesar Raat"), loadedTitles(songs, HindiSongsFragment.class, 2));
    }

    @Test
    public void tvShowsFragmentNumberTwoLandsOnMovieClips() throws Exception {
        // tvShowsFragmentNumber 2 must select the Movie Clips tab, whose list comes from the stub
        // server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVShowsActivity.class)
                .putExtra("tvShowsFragmentNumber", 2);
        TVShowsActivity tv = Robolectric.buildActivity(TVShowsActivity.class, intent).setup().get();
        TabLayout tabs = tv.findViewById(R.id.tabLayout);
        assertEquals("Movie Clips", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals(List.of("Wild Coasts", "Kitchen Rivals"), loadedTitles(tv, MovieClipsFragment.class, 2));
    }

    @Test
    public void licencesShowOnTheFirstLaunchOnlyAndFromTheAboutTab() {
        // fragmentNumberThree 3 must open the third page, ViewPager item 2 counting from zero, as
        // checked after the second launch.
        Intent about = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra("fragmentNumberThree", 3);
        Robolectric.buildActivity(SecondActivity.class, about).setup();
        // The first launch shows a dialog by itself, before any click.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();

        SecondActivity second = Robolectric.buildActivity(SecondActivity.class, about).setup().get();
        // The latest dialog is still the first one, so the second launch with the same intent
        // showed no new dialog.
        assertSame(first, ShadowDialog.getLatestDialog());
        assertEquals(2, ((ViewPager) second.findViewById(R.id.vp_tabs)).getCurrentItem());

        ViewGroup page = (ViewGroup) fragment(second, TermsAndConditionsFragment.class).getView();
        // The Licenses button is found by position, as the page's second child.
        Button licenses = (Button) page.getChildAt(1);
        assertEquals("Licenses", licenses.getText().toString());
        licenses.performClick();
        // A click creates a new dialog, distinct from the first-launch one.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
