/*
 * Wraps one private SharedPreferences file. Static methods read the theme, which defaults to
 * "dark", and read or write the Hollywood-only flag, while instance methods manage favourites.
 * Every change to favourites goes through saveFavorites, which rewrites the whole list as Gson
 * JSON and sets the updated flag in the same edit. Each read parses the stored JSON afresh, so no
 * cached copy can go stale.
 */
package com.cyvania.thetrailersnow.extras;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvania.thetrailersnow.domain.Movie;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The app's settings and favourites, kept in one SharedPreferences file. Favourites are a JSON
 * list of movies, matched by name.
 */
public class SharedPreferencesUtil {
    private static final String PREFS_NAME = "TrailersNow";
    private static final String THEME = "theme";
    private static final String JUST_HOLLYWOOD = "justHollywood";
    private static final String FAVORITES = "favorites";
    private static final String IS_UPDATED_FAV_LIST = "isUpdatedFavList";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getTheme(Context context) {
        return getPreferences(context).getString(THEME, "dark");
    }

    public static boolean getJustHollywood(Context context) {
        return getPreferences(context).getBoolean(JUST_HOLLYWOOD, false);
    }

    public static void setJustHollywood(Context context, boolean justHollywood) {
        getPreferences(context).edit().putBoolean(JUST_HOLLYWOOD, justHollywood).apply();
    }

    /**
     * True once the favourites have been changed.
     */
    public boolean getIsUpdatedFavList(Context context) {
        return getPreferences(context).getBoolean(IS_UPDATED_FAV_LIST, false);
    }

    /**
     * Null until a favourite has been saved.
     */
    public List<Movie> getFavorites(Context context) {
        // The JSON is parsed anew on each call and copied into an ArrayList, because the list from
        // Arrays.asList alone is fixed-size and addFavorite's add would throw.
        String json = getPreferences(context).getString(FAVORITES, null);
        if (json == null) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, Movie[].class)));
    }

    public void addFavorite(Context context, Movie movie) {
        List<Movie> favorites = getFavorites(context);
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        // Duplicates are not checked, so a movie added twice is stored twice; removeFavorite drops
        // every copy because it matches by name.
        favorites.add(movie);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, Movie movie) {
        List<Movie> favorites = getFavorites(context);
        // When nothing has been saved there is nothing to remove, and the updated flag is left as
        // it is.
        if (favorites != null) {
            for (Iterator<Movie> it = favorites.iterator(); it.hasNext(); ) {
                if (it.next().getName().equals(movie.getName())) {
                    it.remove();
                }
            }
            saveFavorites(context, favorites);
        }
    }

    private void saveFavorites(Context context, List<Movie> favorites) {
        // apply writes to disk asynchronously, but later reads in the same process already see the
        // new values.
        getPreferences(context).edit()
                .putString(FAVORITES, new Gson().toJson(favorites))
                .putBoolean(IS_UPDATED_FAV_LIST, true)
                .apply();
    }
}
