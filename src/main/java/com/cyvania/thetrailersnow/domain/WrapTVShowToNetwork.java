/*
 * Holds one TV show request in three fields set once by the constructor. With no getters, only
 * reflection, such as a JSON serializer, reads them back.
 */
package com.cyvania.thetrailersnow.domain;

/**
 * What goes to the backend as the form field "jsonObject": the TV show that names the category
 * and the id to page from, the backend method, and whether only newer items are wanted.
 */
public class WrapTVShowToNetwork {
    private TVShow tvShow;
    private String method;
    private boolean isNewer;

    public WrapTVShowToNetwork(TVShow tvShow, String method, boolean isNewer) {
        this.tvShow = tvShow;
        this.method = method;
        this.isNewer = isNewer;
    }
}
