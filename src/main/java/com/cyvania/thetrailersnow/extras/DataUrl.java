/*
 * Builds backend image URLs by joining a fixed root, the requested width and the photo name.
 */
package com.cyvania.thetrailersnow.extras;

public class DataUrl {

    /**
     * The backend's URL for a photo scaled to the given width in pixels (0: its own size).
     */
    public static String getUrlCustom(String photo, int width) {
        return "http://trailers.example/package/img/" + width + "/" + photo;
    }
}
