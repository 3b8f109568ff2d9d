/*
 * Robolectric tests of MainActivity's English and Hindi movie tabs, reading MovieFragment's
 * private mList by reflection. They cover paging on scroll, pull to refresh adding only newer
 * movies, the error text when requests fail, the favourite heart, and a recreated Hindi tab
 * getting back its own list. Each test polls with waitFor until the asynchronous loads land.
 */
package com.cyvania.thetrailersnow;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvania.thetrailersnow.domain.Movie;
import com.cyvania.thetrailersnow.extras.SharedPreferencesUtil;
import com.cyvania.thetrailersnow.fragments.HindiFragment;
import com.cyvania.thetrailersnow.fragments.MovieFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MovieFragmentTest extends TestSupport {

    /**
     * Compares movies by id only, which keeps the order assertions short.
     */
    private static List<Long> ids(List<Movie> movies) {
        List<Long> ids = new ArrayList<>();
        for (Movie movie : movies) {
            ids.add(movie.getId());
        }
        return ids;
    }

    private static List<Movie> list(MovieFragment fragment) throws Exception {
        // The field is declared on MovieFragment, so this also reads a subclass's list, such as a
        // HindiFragment's.
        Field field = MovieFragment.class.getDeclaredField("mList");
        field.setAccessible(true);
        return (List<Movie>) field.get(fragment);
    }

    private MovieFragment loadedEnglishTab(MainActivity activity) throws Exception {
        MovieFragment english = fragment(activity, MovieFragment.class);
        // Waits until the first page is in the adapter before any test inspects the list.
        waitFor(() -> english.mRecyclerView.getAdapter().getItemCount() > 0);
        return english;
    }

    @Test
    public void scrollingLoadsTheNextOlderPageAndPullToRefreshOnlyNewerOnes() throws Exception {
        MovieFragment english = loadedEnglishTab(Robolectric.setupActivity(MainActivity.class));
        List<Movie> movies = list(english);
        assertEquals(List.of(27L, 26L, 25L, 24L, 23L, 22L), ids(movies));

        // Scrolling to the last of the six rows brings in the next older page; waitFor polls until
        // the list grows.
        english.mRecyclerView.scrollToPosition(5);
        waitFor(() -> movies.size() > 6);
        // The older page appends 21, 11 and 1 after 22, so ids need not be consecutive.
        assertEquals(List.of(27L, 26L, 25L, 24L, 23L, 22L, 21L, 11L, 1L), ids(movies));

        // Forget the two newest, then pull to refresh: only they come back, newest on top.
        movies.remove(0);
        movies.remove(0);
        english.mRecyclerView.getAdapter().notifyDataSetChanged();
        SwipeRefreshLayout swipe = english.getView().findViewById(R.id.srl_swipe);
        // The refresh listener is private in SwipeRefreshLayout, so it is fetched by reflection
        // and called directly, as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set first so the wait below only ends once the fragment stops refreshing.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // Same list as before the removal: 27 and 26 return at the top and nothing is duplicated.
        assertEquals(List.of(27L, 26L, 25L, 24L, 23L, 22L, 21L, 11L, 1L), ids(movies));
    }

    @Test
    public void aFailingServerLeavesCouldNotLoad() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Points the HTTP proxy at port 1 so requests cannot connect; the finally block restores
        // the old value for later tests.
        System.setProperty("http.proxyPort", "1");
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            MovieFragment english = fragment(activity, MovieFragment.class);
            // The error text view is found by id 1, so the wait ends once it has been added.
            waitFor(() -> english.getView().findViewById(1) != null);
            assertEquals("Could not load. Pull to Refresh!",
                    ((TextView) english.getView().findViewById(1)).getText().toString());
            // The spinner must also be gone, not left over the error text.
            assertEquals(View.GONE, english.getView().findViewById(R.id.pb_load).getVisibility());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void tappingARightCardsHeartAddsThenRemovesTheFavourite() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MovieFragment english = loadedEnglishTab(activity);
        // Position 1 is the right-hand card of the first row.
        CardView card = (CardView) english.mRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        // Child 7 of the card's layout is the heart button; this index breaks if the card layout's
        // child order changes.
        View heart = ((RelativeLayout) card.getChildAt(0)).getChildAt(7);
        SharedPreferencesUtil preferences = new SharedPreferencesUtil();

        // The first tap stores the movie as a favourite and swaps in the filled icon.
        tap(heart);
        List<Movie> favorites = preferences.getFavorites(RuntimeEnvironment.getApplication());
        assertEquals(1, favorites.size());
        assertEquals("The Salt Road", favorites.get(0).getName());
        assertEquals(R.drawable.ic_romance_filled_yellow, shadowOf(((ImageButton) heart).getDrawable()).getCreatedFromResId());

        tap(heart);
        assertEquals(0, preferences.getFavorites(RuntimeEnvironment.getApplication()).size());
        // Tapping the heart must not also start another activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRecreatedHindiTabRestoresItsOwnList() throws Exception {
        // The extra 2 makes MainActivity show the Hindi tab, which the test then finds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragmentNumber", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        HindiFragment hindi = fragment(controller.get(), HindiFragment.class);
        MovieFragment english = fragment(controller.get(), MovieFragment.class);
        // Both tabs must finish loading so the check shows each keeps a separate list.
        waitFor(() -> hindi.mRecyclerView.getAdapter().getItemCount() > 0
                && english.mRecyclerView.getAdapter().getItemCount() > 0);
        List<Long> hindiIds = ids(list(hindi));

        // recreate destroys and rebuilds the activity with saved state, as on rotation.
        controller.recreate();
        HindiFragment restored = fragment(controller.get(), HindiFragment.class);
        // The same ids in the same order come back, not the English list.
        assertEquals(hindiIds, ids(list(restored)));
    }
}
