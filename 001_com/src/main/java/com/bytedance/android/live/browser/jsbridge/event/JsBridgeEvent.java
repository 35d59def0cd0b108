package com.bytedance.android.live.browser.jsbridge.event;

import org.json.JSONObject;

/**
 * Posted on the live EventBus when a page calls a bridge method that only tells native code
 * something (NamedEventMethod): the method's name and the page's parameters.
 */
public final class JsBridgeEvent {
    public final String name;
    public final JSONObject params;

    public JsBridgeEvent(String name, JSONObject params) {
        this.name = name;
        this.params = params;
    }
}
