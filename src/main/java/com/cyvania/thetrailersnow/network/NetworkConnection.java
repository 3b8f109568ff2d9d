/*
 * Lazily keeps one instance built on the application context and sends movie or song transactions
 * as POST form requests. Each execute asks the transaction for its payload with doBefore, posts it
 * to the matching endpoint and passes the reply to doAfter; the requests go on
 * TVShowsNetworkConnection's queue.
 */
package com.cyvania.thetrailersnow.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Posts movie and song transactions to the backend, as TVShowsNetworkConnection does for TV
 * shows and through its request queue: the payload goes as JSON text in the form field
 * "jsonObject", and a failure reaches doAfter as null.
 */
public class NetworkConnection {
    private static final String URL_MOVIES = "http://trailers.example/package/ctrl/CtrlMovie.php";
    private static final String URL_SONGS = "http://trailers.example/songs/package/ctrl/CtrlSong.php";
    private static NetworkConnection instance;
    private Context mContext;

    public NetworkConnection(Context context) {
        this.mContext = context;
    }

    public static NetworkConnection getInstance(Context context) {

        // The first caller's application context is kept, so later context arguments are ignored
        // and no activity is held.
        if (instance == null)
            instance = new NetworkConnection(context.getApplicationContext());

        return instance;
    }

    /**
     * The app's one Volley queue, kept by TVShowsNetworkConnection.
     */
    public RequestQueue getRequestQueue() {
        return TVShowsNetworkConnection.getInstance(mContext).getRequestQueue();
    }

    public void execute(final Transaction transaction, String tag) {
        post(URL_MOVIES, transaction.doBefore(), tag, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                transaction.doAfter(jsonArray);
            }
        });
    }

    public void execute(final SongTransaction transaction, String tag) {
        post(URL_SONGS, transaction.doBefore(), tag, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                transaction.doAfter(jsonArray);
            }
        });
    }

    /**
     * Sends nothing when there is no payload; an error reaches the listener as null.
     */
    private void post(String url, Object objTransaction, String tag, final Response.Listener<JSONArray> listener) {
        // A transaction whose doBefore returns null gets no doAfter call at all.
        if (objTransaction == null)
            return;

        HashMap<String, String> params = new HashMap<>();
        // Gson serialises the whole wrapper, so its field names become the JSON keys.
        params.put("jsonObject", new Gson().toJson(objTransaction));

        CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST, url, params, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and parse errors both arrive here, so a transaction sees every
                        // failure as the same null reply.
                        listener.onResponse(null);
                    }
                });
        // The tag lets the queue cancel all requests from one caller class at once with
        // cancelAll(tag).
        jsonObjReq.setTag(tag);
        // Up to three attempts, the first plus two retries; Volley grows the timeout by itself
        // times the multiplier, so 5000, 10000, then 20000 ms.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0f));

        getRequestQueue().add(jsonObjReq);
    }
}
