/*
 * Callback that receives the index of a successful request and the JSONObject it returned.
 */
package com.bytedance.android.live.broadcast.stream.callback;

import org.json.JSONObject;

public interface JsonCallback {
    void onSuccess(String requestIndex, JSONObject jsonObject);
}
