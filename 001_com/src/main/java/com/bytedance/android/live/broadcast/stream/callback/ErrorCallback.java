/*
 * Callback that receives the index of a failed request and the Throwable that caused it.
 */
package com.bytedance.android.live.broadcast.stream.callback;

public interface ErrorCallback {
    void onFailure(String requestIndex, Throwable throwable);
}
