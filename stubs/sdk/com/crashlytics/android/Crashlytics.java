// Stand-in for the Crashlytics crash reporter: what it would report goes to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    /**
     * Only logs the name; Crashlytics itself attaches it to the crash reports it sends later.
     */
    public static void setUserName(String name) {
        Log.i(TAG, "user: " + name);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
