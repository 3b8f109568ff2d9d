// Stand-in for OneSignal's notification: just its payload.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
