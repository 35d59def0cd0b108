package com.bytedance.android.live.browser.jsbridge;

import org.json.JSONObject;

/**
 * A page with a JS bridge: native code sends it events by name ("H5_roomStatusChange"...), and
 * destroys it with its host view.
 */
public interface JsBridgeHandler {
    void sendEvent(String name, JSONObject data);

    void destroy();
}
