// Stand-in for OneSignal's notification payload, read from the JSON that the push service sends.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;

    public OSNotificationPayload(JSONObject payload) {
        title = payload.optString("title");
        body = payload.optString("alert");
        additionalData = payload.optJSONObject("additionalData");
    }
}
