// Stand-in for OneSignal's NotificationExtenderService: the push service starts it with the
// payload's JSON in the extra EXTRA_PAYLOAD; it hands the payload to onNotificationProcessing,
// and displayNotification posts the notification with the subclass's extender applied.
package com.onesignal;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends Service {
    public static final String EXTRA_PAYLOAD = "json_payload";
    private static int notificationId = 1;
    private OSNotificationPayload currentPayload;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            OSNotificationReceivedResult receivedResult = new OSNotificationReceivedResult();
            receivedResult.payload = new OSNotificationPayload(new JSONObject(intent.getStringExtra(EXTRA_PAYLOAD)));
            currentPayload = receivedResult.payload;
            // The return value is ignored here, so nothing is shown unless the subclass calls
            // displayNotification; in the real SDK a false return lets the notification display as
            // usual and true suppresses it.
            onNotificationProcessing(receivedResult);
        } catch (JSONException e) {
            android.util.Log.e("OneSignal", "Bad notification payload", e);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    protected void displayNotification(OverrideSettings overrideSettings) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default")
                .setContentTitle(currentPayload.title)
                .setContentText(currentPayload.body)
                .setAutoCancel(true);
        if (overrideSettings != null && overrideSettings.extender != null) {
            builder = overrideSettings.extender.extend(builder);
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId++, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
