/*
 * Extracts the host part of a URL string; when java.net.URL rejects the string, the stack trace is
 * printed and the input is returned unchanged.
 */
package com.cyvania.thetrailersnow.uihelpers.finestwebview.helpers;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlParser {
    private UrlParser() {
    }

    public static String getHost(String url) {
        try {
            URL myURL = new URL(url);
            return myURL.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }
}
