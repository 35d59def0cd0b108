/*
 * Receives each status that StatusDispatcher reports, together with an error code and a message.
 */
package com.bytedance.android.live.broadcast.stream.status;

/**
 * 状态回调
 */
public interface StatusCallback {
    void onStatus(int status, int error, String message);
}
