/*
 * Holds one backend request in three fields set once by the constructor. With no getters, only
 * reflection, such as a JSON serializer, can read them back.
 */
package com.cyvania.thetrailersnow.domain;

/**
 * What goes to the backend as the form field "jsonObject": the Movie that names the category
 * and the id to page from, the backend method, and whether only newer items are wanted.
 */
public class WrapObjToNetwork {
    private Movie movie;
    private String method;
    private boolean isNewer;

    public WrapObjToNetwork(Movie movie, String method, boolean isNewer) {
        this.movie = movie;
        this.method = method;
        this.isNewer = isNewer;
    }
}
