/*
 * Customizes how each incoming OneSignal push notification is drawn: before display, an extender
 * replaces the large and small icons with the app's own icon and sets an accent color, and the
 * service then shows the notification itself.
 */
package com.cyvania.thetrailersnow.notification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.cyvania.thetrailersnow.R;
import com.cyvania.thetrailersnow.application.CustomApplication;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.math.BigInteger;

public class MyNotificationExtenderService extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OverrideSettings overrideSettings = new OverrideSettings();
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                // Sets the app icons and the accent color of the notification.
                Bitmap myLogo = BitmapFactory.decodeResource(CustomApplication.getContext().getResources(), R.mipmap.icon_two);
                builder.setLargeIcon(myLogo);
                builder.setSmallIcon(R.mipmap.icon_two);
                // The hex string is parsed with BigInteger because its value exceeds
                // Integer.MAX_VALUE, which would make Integer.parseInt throw; intValue keeps the
                // low 32 bits, giving the negative int that packs the ARGB color.
                return builder.setColor(new BigInteger("FF303F9F", 16).intValue());
            }
        };

        displayNotification(overrideSettings);

        // The notification has been displayed here, so the default display is skipped.
        return true;
    }
}
