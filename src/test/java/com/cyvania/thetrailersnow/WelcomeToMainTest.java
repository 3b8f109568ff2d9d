/*
 * Tests the start of the app. The Welcome slides lead to Splash, and Splash leads to MainActivity
 * with the English tab filled from the stub server. Hollywood-only mode leaves four tabs. Without
 * a network, Splash stays open and shows its offline controls. welcome clicks through the slides
 * and returns the intent for Splash, and splash runs three seconds of main-looper time and returns
 * what Splash started.
 */
package com.cyvania.thetrailersnow;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.cyvania.thetrailersnow.extras.SharedPreferencesUtil;
import com.cyvania.thetrailersnow.fragments.MovieFragment;
import com.cyvania.thetrailersnow.fragments.WelcomeSlideThree;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeToMainTest extends TestSupport {

    /**
     * Clicks Next through the slides, optionally turning the Mode slide's switch on, and returns
     * the intent that starts Splash.
     */
    private Intent welcome(boolean hollywoodOnly) {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        View next = welcome.findViewById(R.id.btn_next);
        next.performClick();
        next.performClick();
        // Two Next clicks reach the third slide; idling lets its fragment be created before its
        // switch is looked up.
        shadowOf(getMainLooper()).idle();
        if (hollywoodOnly) {
            ((Switch) fragment(welcome, WelcomeSlideThree.class).getView().findViewById(R.id.sw_hollywood))
                    .setChecked(true);
        }
        next.performClick();
        // The third Next must finish WelcomeActivity and start Splash.
        assertTrue(welcome.isFinishing());
        Intent splash = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        return splash;
    }

    /**
     * Runs Splash's animation to its end and returns what it started, or null.
     */
    private Intent splash(Intent intent) {
        Splash splash = Robolectric.buildActivity(Splash.class, intent).setup().get();
        // idleFor advances the looper's clock by three seconds, running Splash's delayed work
        // without real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void welcomeLeadsThroughSplashToTheEnglishTabFilledFromTheBackend() throws Exception {
        Intent main = splash(welcome(false));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With the switch off, selectedValues is an empty string; with it on, "Hollywood", as
        // checked in the next test.
        assertEquals("", main.getStringExtra("selectedValues"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Nine tabs, with English at position 1 selected on start.
        assertEquals(9, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        TextView header = tabs.getTabAt(1).getCustomView().findViewById(R.id.txt_genre);
        assertEquals("English", header.getText().toString());

        MovieFragment english = fragment(activity, MovieFragment.class);
        // The English list loads asynchronously, so the looper is idled until the adapter has
        // items.
        waitFor(() -> english.mRecyclerView.getAdapter().getItemCount() > 0);
        // findViewHolderForAdapterPosition needs row 0 laid out; its tv_model holds the first
        // movie's title.
        assertEquals("Echo Valley", ((TextView) english.mRecyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_model)).getText().toString());
    }

    @Test
    public void hollywoodOnlyModeGivesFourTabs() {
        Intent splash = welcome(true);
        // Turning the switch on stores the mode in shared preferences.
        assertTrue(SharedPreferencesUtil.getJustHollywood(RuntimeEnvironment.getApplication()));
        assertEquals("Hollywood", splash.getStringExtra("selectedValues"));

        // Started with no intent at all, MainActivity still shows four tabs, so the tab count
        // follows the stored mode rather than the extra.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("In Theatres", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void splashOfflineOffersSettingsAndTryAgain() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        // A plain start, as from the launcher, carries no "selectedValues".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Splash.class);
        Splash splash = Robolectric.buildActivity(Splash.class, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Offline, Splash starts nothing, shows a toast and reveals the settings and try-again
        // controls, and it stays open.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        assertEquals("Internet Connection not available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.settings).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.try_again).getVisibility());
        assertFalse(splash.isFinishing());
    }
}
