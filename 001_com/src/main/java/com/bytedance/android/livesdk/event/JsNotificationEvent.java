package com.bytedance.android.livesdk.event;

import org.json.JSONObject;

/** A page's notification for native listeners, with the data the page sent. */
public class JsNotificationEvent {
    public final JSONObject data;

    public JsNotificationEvent(JSONObject data) {
        this.data = data;
    }
}
