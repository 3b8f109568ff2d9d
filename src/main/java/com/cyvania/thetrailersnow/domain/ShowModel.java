/*
 * Holds one TV show, with every value set once through the constructor and getters for the name
 * and the two image paths. voteAverage is kept as a String, exactly as given. The genreIds list is
 * stored by reference, so any later change made by the caller shows through here.
 */
package com.cyvania.thetrailersnow.domain;

import java.util.ArrayList;

/**
 * One show of a TMDB-style page, as FetchShows builds it.
 */
public class ShowModel {
    private int id;
    private String originalName;
    private String firstAirDate;
    private String overview;
    private String voteAverage;
    private String posterPath;
    private String backdropPath;
    private ArrayList<Integer> genreIds;

    public ShowModel(int id, String originalName, String firstAirDate, String overview, String voteAverage,
                     String posterPath, String backdropPath, ArrayList<Integer> genreIds) {
        this.id = id;
        this.originalName = originalName;
        this.firstAirDate = firstAirDate;
        this.overview = overview;
        this.voteAverage = voteAverage;
        this.posterPath = posterPath;
        this.backdropPath = backdropPath;
        this.genreIds = genreIds;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getBackdropPath() {
        return backdropPath;
    }
}
