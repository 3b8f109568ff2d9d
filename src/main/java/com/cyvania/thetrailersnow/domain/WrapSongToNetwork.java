/*
 * Holds one song request in three fields set once by the constructor. With no getters, only
 * reflection, such as a JSON serializer, reads them back.
 */
package com.cyvania.thetrailersnow.domain;

/**
 * What goes to the backend as the form field "jsonObject": the Song that names the category
 * and the id to page from, the backend method, and whether only newer items are wanted.
 */
public class WrapSongToNetwork {
    private Song song;
    private String method;
    private boolean isNewer;

    public WrapSongToNetwork(Song song, String method, boolean isNewer) {
        this.song = song;
        this.method = method;
        this.isNewer = isNewer;
    }
}
