// Stand-in for the OneSignal push SDK: init keeps the opened handler, and notificationOpened does
// the push service's part when the user opens a notification. No push service is contacted.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {
    private static NotificationOpenedHandler notificationOpenedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * The context given to startInit is ignored and init only keeps the handler; the real SDK
         * also registers the device with OneSignal and starts receiving pushes.
         */
        public void init() {
            notificationOpenedHandler = handler;
        }
    }

    /**
     * Opens a notification: the payload as the push service sends it ("title", "alert" and
     * "additionalData"), and the id of the tapped action button, or null for the notification
     * itself.
     */
    public static void notificationOpened(JSONObject payload, String actionId) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload(payload);
        result.action = new OSNotificationAction();
        result.action.actionID = actionId;
        result.action.type = actionId == null
                ? OSNotificationAction.ActionType.Opened : OSNotificationAction.ActionType.ActionTaken;
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(result);
        }
    }
}
