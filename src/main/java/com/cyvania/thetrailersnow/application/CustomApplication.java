/*
 * On start, keeps the application context in a static field for getContext, which returns null
 * until then. It then initialises Fresco so SimpleDraweeViews can load images, and starts
 * OneSignal with MyNotificationOpenedHandler handling opened notifications.
 */
package com.cyvania.thetrailersnow.application;

import android.app.Application;
import android.content.Context;

import com.cyvania.thetrailersnow.notification.MyNotificationOpenedHandler;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.onesignal.OneSignal;

public class CustomApplication extends Application {
    private static Context context;

    /**
     * The application context, for code that has no Context of its own.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Fresco.initialize(this);
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new MyNotificationOpenedHandler())
                .init();
    }
}
