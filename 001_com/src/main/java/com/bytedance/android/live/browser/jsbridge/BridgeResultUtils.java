package com.bytedance.android.live.browser.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers that bridge methods give a page when they fail: the code and message, under the same keys
 * as the methods' own results ("status_code", "message").
 */
public final class BridgeResultUtils {
    private BridgeResultUtils() {
    }

    public static JSONObject errorResult(int code, String message) {
        JSONObject result = new JSONObject();
        try {
            result.put("status_code", code);
            result.put("message", message);
        } catch (JSONException ignored) {
        }
        return result;
    }
}
