/*
 * Sends TV show requests through a shared Volley queue. execute asks the transaction for a
 * payload, serializes it with Gson into a single "jsonObject" POST parameter, and reports the
 * JSONArray reply back through doAfter, or null on error. getInstance keeps one instance built on
 * the application context.
 */
package com.cyvania.thetrailersnow.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.cyvania.thetrailersnow.domain.WrapTVShowToNetwork;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;

public class TVShowsNetworkConnection {
    private static TVShowsNetworkConnection instance;
    private Context mContext;
    private RequestQueue mRequestQueue;

    /**
     * This public constructor bypasses getInstance, so each direct call creates its own
     * RequestQueue.
     */
    public TVShowsNetworkConnection(Context context) {
        this.mContext = context;
        mRequestQueue = getRequestQueue();
    }

    public static TVShowsNetworkConnection getInstance(Context context) {

        // The application context keeps the shared instance from holding on to an Activity for its
        // lifetime.
        if (instance == null)
            instance = new TVShowsNetworkConnection(context.getApplicationContext());

        return instance;
    }

    public RequestQueue getRequestQueue() {

        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(mContext);

        return mRequestQueue;
    }

    public <T> void addRequestQueue(Request<T> request) {

        getRequestQueue().add(request);
    }

    public void execute(final TVShowsTransaction transaction, String tag) {

        final WrapTVShowToNetwork objTransaction = transaction.doBefore();
        Gson gson = new Gson();
       
        // A null payload ends the call quietly: no request is queued and doAfter is never invoked.
        if (objTransaction == null)
            return;

        String s = gson.toJson(objTransaction);

        HashMap<String, String> params = new HashMap<>();
        params.put("jsonObject", s);

        CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST,
                "http://trailers.example/tvshows/package/ctrl/CtrlTVShow.php",
                params,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        transaction.doAfter(jsonArray);
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors reach the same callback with null, so doAfter must handle a null
                        // array.
                        transaction.doAfter(null);
                    }
                });
        // The tag lets callers cancel this request through the queue's cancelAll(tag).
        jsonObjReq.setTag(tag);
        // Sets a 5000 ms initial timeout, 2 retries and a backoff multiplier of 1.0. Volley adds
        // timeout times multiplier on each retry, so the up to three attempts time out after 5 s,
        // 10 s and 20 s.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                2,
                1.0f));

        addRequestQueue(jsonObjReq);
    }
}
