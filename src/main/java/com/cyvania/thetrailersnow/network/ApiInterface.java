/*
 * Retrofit interface for a GET to the "everything" endpoint, sending the search term as q and the
 * key as apiKey.
 */
package com.cyvania.thetrailersnow.network;

import com.cyvania.thetrailersnow.domain.NewsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("everything")
    Call<NewsResponse> getHeadlines(@Query("q") String name, @Query("apiKey") String key);
}
