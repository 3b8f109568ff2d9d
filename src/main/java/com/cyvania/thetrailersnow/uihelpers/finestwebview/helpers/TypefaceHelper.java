/*
 * Loads fonts from the assets fonts folder by file name and keeps each loaded Typeface in a static
 * map, so later requests for that name return the same object; locking the map serializes loads
 * across threads.
 */
package com.cyvania.thetrailersnow.uihelpers.finestwebview.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.SimpleArrayMap;

public class TypefaceHelper {
    private static final SimpleArrayMap<String, Typeface> cache = new SimpleArrayMap<>();

    private TypefaceHelper() {
    }

    public static Typeface get(Context context, String name) {
        synchronized (cache) {
            // A failed load returns null without caching, so the next call for that name tries the
            // asset again.
            if (!cache.containsKey(name)) {
                try {
                    Typeface t = Typeface.createFromAsset(context.getAssets(),
                            String.format("fonts/%s", name));
                    cache.put(name, t);
                } catch (RuntimeException e) {
                    return null;
                }
            }

            return cache.get(name);
        }
    }
}
