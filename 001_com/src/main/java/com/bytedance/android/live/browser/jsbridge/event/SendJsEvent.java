package com.bytedance.android.live.browser.jsbridge.event;

import org.json.JSONObject;

/**
 * Posted on the live EventBus by the page's sendJsEvent bridge call, with the page's parameters as
 * they came.
 */
public final class SendJsEvent {
    public final JSONObject params;

    public SendJsEvent(JSONObject params) {
        this.params = params;
    }
}
