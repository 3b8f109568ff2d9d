/*
 * Tests the app's non-screen calls. FetchShows and JsonReader read from a local JDK HttpServer.
 * The recent-search provider is read through a ContentResolver. The web-view helpers parse hosts
 * and recolour colours and bitmaps. serve starts a server answering every GET with one body, and
 * stopServer shuts it after each test.
 */
package com.cyvania.thetrailersnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;

import com.cyvania.thetrailersnow.domain.Movie;
import com.cyvania.thetrailersnow.domain.ShowModel;
import com.cyvania.thetrailersnow.json.GetJSONObject;
import com.cyvania.thetrailersnow.json.JsonReader;
import com.cyvania.thetrailersnow.network.FetchShows;
import com.cyvania.thetrailersnow.provider.SearchableProvider;
import com.cyvania.thetrailersnow.uihelpers.finestwebview.helpers.BitmapHelper;
import com.cyvania.thetrailersnow.uihelpers.finestwebview.helpers.ColorHelper;
import com.cyvania.thetrailersnow.uihelpers.finestwebview.helpers.UrlParser;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest extends TestSupport {
    private HttpServer server;

    /** Serves this body to every GET on 127.0.0.1 and returns the URL. */
    private String serve(String body) throws Exception {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, read back when building the URL. Backlog 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Context "/" matches every path, so the "/page" URL and any other GET get the same body
        // with a length taken from its UTF-8 bytes.
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
    }

    @After
    public void stopServer() {
        // Null when the test never called serve.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void fetchShowsKeepsEnglishShowsWithImageUrlsAndPageCount() throws Exception {
        // Single quotes keep the JSON readable inside Java strings; replace turns them into double
        // quotes before serving.
        String english = "{'id':1,'original_name':'Harborline','original_language':'en','first_air_date':'','overview':'',"
                + "'vote_average':7.5,'poster_path':'/p1','backdrop_path':'/b1','genre_ids':[18]}";
        // The second result is in Korean and must be dropped, leaving one show; total_pages 7 must
        // come back as the page count.
        FetchShows task = new FetchShows(serve(("{'total_pages':7,'results':[" + english
                + ",{'original_name':'Kitchen Rivals','original_language':'ko'}]}").replace('\'', '"')));
        List<Object> got = new ArrayList<>();
        // The delegate receives the shows and the page count together; collecting both in got lets
        // waitFor see when the task has finished.
        task.delegate = (shows, pages) -> {
            got.add(shows);
            got.add(pages);
        };
        task.execute();
        waitFor(() -> !got.isEmpty());

        List<?> shows = (List<?>) got.get(0);
        assertEquals(1, shows.size());
        ShowModel show = (ShowModel) shows.get(0);
        assertEquals("Harborline", show.getOriginalName());
        // The poster path gets the w342 image base and the backdrop the w780 base, each prefixed
        // to the stored path.
        assertEquals("https://image.tmdb.org/t/p/w342/p1", show.getPosterPath());
        assertEquals("https://image.tmdb.org/t/p/w780/b1", show.getBackdropPath());
        assertEquals(7, got.get(1));
    }

    @Test
    public void fetchedMoviesAreReadWithOptionalPortraitAndRequiredKeys() throws Exception {
        // data.json is read relative to the working directory. Entries 0 and 2 form a two-movie
        // page, with ids 1 and 3 as checked below.
        JSONArray all = new JSONObject(Files.readString(Path.of("stubs", "data.json"))).getJSONArray("movies");
        JSONObject page = new JSONObject().put("movies", new JSONArray().put(all.get(0)).put(all.get(2)));
        List<Movie> movies = JsonReader.getHome(GetJSONObject.getJSONObject(serve(page.toString())));

        assertEquals(2, movies.size());
        assertEquals("Harbor of Glass", movies.get(0).getName());
        assertEquals(1, movies.get(0).getId());
        assertEquals("Monsoon Letters", movies.get(1).getName());
        assertEquals(3, movies.get(1).getId());
        // Gson omits null fields by default, so the key is present only when the movie read a
        // portrait photo: entry 0 has one, entry 2 does not.
        assertTrue(new Gson().toJsonTree(movies.get(0)).getAsJsonObject().has("url_portrait_photo"));
        assertFalse(new Gson().toJsonTree(movies.get(1)).getAsJsonObject().has("url_portrait_photo"));

        // Removing director from entry 0 mutates the object held in all; getHome must then throw
        // JSONException, showing director is required.
        all.getJSONObject(0).remove("director");
        assertThrows(JSONException.class,
                () -> JsonReader.getHome(new JSONObject().put("movies", new JSONArray().put(all.get(0)))));
    }

    @Test
    public void savedSearchesComeBackFromTheProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The authority and mode must match the provider's own, or the saved rows are not readable
        // through the provider.
        SearchRecentSuggestions recent = new SearchRecentSuggestions(context, SearchableProvider.AUTHORITY, SearchableProvider.MODE);
        recent.saveRecentQuery("Tin Crown", null);
        recent.saveRecentQuery("Glass Tide", null);

        Uri uri = Uri.parse("content://" + SearchableProvider.AUTHORITY + "/suggestions");
        List<String> queries = new ArrayList<>();
        // SearchRecentSuggestions saves on a background thread, so the query is repeated until
        // both rows are visible.
        waitFor(() -> {
            queries.clear();
            // Sorting on the "query" column makes the order alphabetical, "Glass Tide" before "Tin
            // Crown", whatever the save order.
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, "query")) {
                while (cursor.moveToNext()) {
                    queries.add(cursor.getString(cursor.getColumnIndexOrThrow("query")));
                }
            }
            return queries.size() == 2;
        });
        assertEquals(List.of("Glass Tide", "Tin Crown"), queries);
    }

    @Test
    public void webViewHelpersParseHostsAndRecolor() {
        assertEquals("news.example", UrlParser.getHost("https://news.example/reel-gazette/glass-tide-audience-award"));
        // A string with no scheme or host comes back unchanged.
        assertEquals("Glass Tide", UrlParser.getHost("Glass Tide"));
        // disableColor keeps the red, green and blue channels and sets alpha to 51.
        assertEquals(Color.argb(51, 0x30, 0x3F, 0x9F), ColorHelper.disableColor(0xFF303F9F));

        // In the 2x1 bitmap only pixel 0 is set; pixel 1 keeps the new bitmap's transparent fill
        // and must stay transparent after colouring.
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.WHITE);
        // Channels 0 and 255 survive the premultiplied storage exactly; alpha 255 * 128 / 256 = 127.
        Bitmap colored = BitmapHelper.getColoredBitmap(bitmap, Color.argb(128, 255, 0, 255));
        assertEquals(Color.argb(127, 255, 0, 255), colored.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, colored.getPixel(1, 0));
    }
}
