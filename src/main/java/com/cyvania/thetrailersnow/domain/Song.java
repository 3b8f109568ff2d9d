/*
 * Gson fills a song from backend JSON, with url_photo renamed. Only the name, genre and photo can
 * be read back, and setCategory lets the caller tag the song.
 */
package com.cyvania.thetrailersnow.domain;

import com.google.gson.annotations.SerializedName;

/**
 * A song from the backend, read by Gson with the backend's keys.
 */
public class Song {
    private long id;
    private int category;
    private String name;
    private String genre;
    @SerializedName("url_photo")
    private String urlPhoto;

    public void setCategory(int category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getGenre() {
        return genre;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }
}
