/*
 * Background task that downloads a TV show listing over HTTP, keeps only English-language entries
 * and hands them, with the reported page count, to a delegate on the UI thread. doInBackground
 * reads the whole response body. getShows parses it and records total_pages in a field, and
 * onPostExecute passes both values to delegate. delegate must be assigned before execute runs,
 * because onPostExecute calls it unconditionally.
 */
package com.cyvania.thetrailersnow.network;

import android.os.AsyncTask;

import com.cyvania.thetrailersnow.domain.ShowModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchShows extends AsyncTask<Void, Void, ArrayList<ShowModel>> {

    public interface AsyncResponse {
        void processFinish(ArrayList<ShowModel> output, int pages);
    }

    /**
     * Null by default; the caller assigns it after construction.
     */
    public AsyncResponse delegate = null;
    String link;
    /**
     * The page count that this task's getShows read.
     */
    private int total_pages;

    public FetchShows(String link) {

        this.link = link;
    }


    /**
     * Returns null when any exception occurs during connecting, reading or parsing, because the
     * catch discards it and mShowList keeps its initial null. The connection is disconnected in
     * every case.
     */
    @Override
    protected ArrayList<ShowModel> doInBackground(Void... voids) {
        ArrayList<ShowModel> mShowList = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(link);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();

            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            StringBuilder buffer = new StringBuilder();
            String line;
            // Lines are joined without separators; readLine strips the line breaks, which JSON
            // parsing does not need.
            while ((line = reader.readLine()) != null)
                buffer.append(line);
            mShowList = getShows(buffer.toString());

        } catch (final Exception e) {
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return mShowList;
    }

    // get the shows
    private ArrayList<ShowModel> getShows(String jsonString) throws JSONException {
        // Stays null when results is empty, so the delegate gets null rather than an empty list.
        // If entries exist but none is English, the list is empty instead.
        ArrayList<ShowModel> mShowArrayList = null;

        // Read before results, so total_pages is updated even when the array is empty. The string
        // is parsed once for each lookup.
        total_pages = new JSONObject(jsonString).getInt("total_pages");

        JSONArray mShowsJSONArray = new JSONObject(jsonString).getJSONArray("results");

        if (mShowsJSONArray.length() != 0) {
            mShowArrayList = new ArrayList<>();


            for (int i = 0; i < mShowsJSONArray.length(); i++) {
                int id;
                String original_name;
                String first_air_date;
                String overview;
                String vote_average;
                String poster_path;
                String backdrop_path;
                JSONArray genreIds;
                ArrayList<Integer> genreIdsList;

                JSONObject mShowsJSONObject = mShowsJSONArray.getJSONObject(i);

                String language = mShowsJSONObject.getString("original_language");

                // Keeps only entries whose original_language is en in any letter case; all others
                // are skipped without notice.
                if (language.equalsIgnoreCase("en")) {

                    id = mShowsJSONObject.getInt("id");
                    original_name = mShowsJSONObject.getString("original_name");
                    first_air_date = mShowsJSONObject.getString("first_air_date");
                    overview = mShowsJSONObject.getString("overview");
                    // The score is stored as text via String.valueOf(double), so 7.5 becomes "7.5"
                    // and 8 becomes "8.0".
                    vote_average = String.valueOf(mShowsJSONObject.getDouble("vote_average"));
                    // Image paths get fixed base URLs with different widths prepended: w342 for
                    // the poster and w780 for the backdrop. For example, a poster_path of /abc.jpg
                    // is appended directly after the w342 base.
                    poster_path = "https://image.tmdb.org/t/p/w342" + mShowsJSONObject.getString("poster_path");
                    backdrop_path = "https://image.tmdb.org/t/p/w780" + mShowsJSONObject.getString("backdrop_path");

                    genreIds = mShowsJSONObject.getJSONArray("genre_ids");
                    genreIdsList = new ArrayList<>();

                    for (int j = 0; j < genreIds.length(); j++)
                        genreIdsList.add(genreIds.getInt(j));

                    mShowArrayList.add(new ShowModel(id, original_name, first_air_date, overview, vote_average, poster_path, backdrop_path, genreIdsList));
                }

            }

        }

        return mShowArrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<ShowModel> result) {
        super.onPostExecute(result);

        // total_pages is whatever getShows set. If the task failed before parsing, it is still the
        // int default of 0, and result may be null.
        delegate.processFinish(result, total_pages);
    }
}
