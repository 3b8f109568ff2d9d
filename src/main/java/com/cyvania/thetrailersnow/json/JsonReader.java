/*
 * Turns a JSON object holding a "movies" array into a list of Movie objects, one per array
 * element, kept in array order.
 */
package com.cyvania.thetrailersnow.json;

import com.cyvania.thetrailersnow.domain.Movie;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonReader {

    /**
     * Every key read here except url_portrait_photo is required. getInt and getString throw
     * JSONException on a missing key, which aborts the whole parse rather than skipping that
     * entry. An empty movies array yields an empty list.
     */
    public static List<Movie> getHome(JSONObject jsonObject) throws JSONException {

        List<Movie> list = new ArrayList<>();
        // Throws JSONException if "movies" is absent or is not an array.
        JSONArray arrayMovies = jsonObject.getJSONArray("movies");

        for (int i = 0; i < arrayMovies.length(); i++) {

            Movie movie = new Movie();

            JSONObject jsonObjMovies = arrayMovies.getJSONObject(i);

            movie.setId(jsonObjMovies.getInt("id"));
            movie.setName(jsonObjMovies.getString("name"));
            movie.setUrlPhoto(jsonObjMovies.getString("url_photo"));
            movie.setImdb(jsonObjMovies.getString("imdb"));
            movie.setDescription(jsonObjMovies.getString("description"));
            movie.setCategory(jsonObjMovies.getInt("category"));
            movie.setDirector(jsonObjMovies.getString("director"));
            movie.setStars(jsonObjMovies.getString("stars"));
            movie.setGenre(jsonObjMovies.getString("genre"));
            // Optional field: when it is absent the setter is not called, so the Movie keeps
            // whatever value its constructor leaves.
            if (jsonObjMovies.has("url_portrait_photo"))
                movie.setUrlPortraitPhoto(jsonObjMovies.getString("url_portrait_photo"));
            movie.setMovierelease(jsonObjMovies.getString("movierelease"));
            movie.setUrlVideo(jsonObjMovies.getString("url_video"));
            list.add(movie);
        }
        return list;
    }
}
