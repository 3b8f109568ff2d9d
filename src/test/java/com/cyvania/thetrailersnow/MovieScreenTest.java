/*
 * Robolectric tests that follow a tap from a list into the next screen: a movie card into
 * MovieActivity and its trailer, and a playlist video into YoutubeActivity. Both end by checking
 * the embed URL that YoutubeActivity's WebView loaded.
 */
package com.cyvania.thetrailersnow;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvania.thetrailersnow.fragments.MovieFragment;
import com.cyvania.thetrailersnow.youtube.YouTubeRecyclerViewFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieScreenTest extends TestSupport {

    /**
     * Checks that the intent targets YoutubeActivity, starts it, and returns the URL last loaded
     * by its first content child, a WebView.
     */
    private static String youtubeEmbedPage(Intent intent) {
        assertEquals(YoutubeActivity.class.getName(), intent.getComponent().getClassName());
        YoutubeActivity youtube = Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
        return shadowOf((WebView) ((ViewGroup) youtube.findViewById(android.R.id.content)).getChildAt(0))
                .getLastLoadedUrl();
    }

    @Test
    public void aTappedCardOpensTheMovieWithItsSimilarMoviesAndTrailer() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MovieFragment english = fragment(main, MovieFragment.class);
        waitFor(() -> english.mRecyclerView.getAdapter().getItemCount() > 0);
        // Tapping the first card's title view is enough to start the movie screen.
        tap(english.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_model));

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is started by hand, since Robolectric records started activities but
        // does not launch them.
        MovieActivity movie = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
        assertEquals("Echo Valley", ((TextView) movie.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Release : 26/04/2018", ((TextView) movie.findViewById(R.id.tv_release)).getText().toString());
        RecyclerView similar = movie.findViewById(R.id.rv_list);
        // The similar list loads asynchronously; eight rows are expected.
        waitFor(() -> similar.getAdapter().getItemCount() == 8);
        assertEquals(List.of("The Salt Road", "Winter Relay", "Paper Kingdoms", "Silent Meridian",
                "Midnight Orchard", "Copper Sky", "The Last Lantern", "Harbor of Glass"), titles(similar));
        // The Salt Road's row (2017), rebound to Paper Kingdoms (2015), keeps no year of its own.
        RecyclerView.ViewHolder row = similar.findViewHolderForAdapterPosition(0);
        // Calls the adapter directly, outside layout, to rebind a view holder that already shows
        // another movie.
        similar.getAdapter().onBindViewHolder(row, 2);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_brand)).getText().toString());

        movie.findViewById(R.id.btn_trailer).performClick();
        // The trailer button opens YoutubeActivity, which puts the movie's video id in the embed
        // URL.
        assertEquals("https://www.youtube.com/embed/yK6sV3zYk7c", youtubeEmbedPage(shadowOf(movie).getNextStartedActivity()));
    }

    @Test
    public void theNetflixTabListsBothPlaylistsAndPlaysATappedVideo() throws Exception {
        // fragmentNumber 8 puts MainActivity on the tab holding YouTubeRecyclerViewFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragmentNumber", 8);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView videos = fragment(main, YouTubeRecyclerViewFragment.class).getView().findViewById(R.id.rv_list);
        // Four items from the two playlists together, in playlist order.
        waitFor(() -> videos.getAdapter().getItemCount() == 4);
        assertEquals(List.of("Harbor of Glass - Official Trailer", "Copper Sky - Teaser",
                "Northbound Heart - Lyric Video", "Static Bloom - Live Session"), titles(videos));

        // Row 2 may not be laid out yet; scrolling and idling the main looper make its view holder
        // exist before the click.
        videos.scrollToPosition(2);
        shadowOf(getMainLooper()).idle();
        videos.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The tapped item's video id ends up in the embed URL.
        assertEquals("https://www.youtube.com/embed/zX9cV2bNm5Q", youtubeEmbedPage(shadowOf(main).getNextStartedActivity()));
    }
}
