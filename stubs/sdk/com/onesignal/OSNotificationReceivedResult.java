// Stand-in for OneSignal's received result: the payload of a notification that arrived.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
