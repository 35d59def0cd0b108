package com.bytedance.android.livesdk.chatroom.helper;

import android.util.Log;

import com.bytedance.android.live.network.response.BaseResponse2;

/**
 * Watches the room's requests: each answer that the room's message relays pass on is reported
 * here with the request's code, a success with its status code and a failure with its cause, so
 * the log shows which room request failed and how often.
 */
public final class RequestMonitor {
    private static final String TAG = "RoomRequestMonitor";
    private static final RequestMonitor INSTANCE = new RequestMonitor();

    private RequestMonitor() {
    }

    public static RequestMonitor getInstance() {
        return INSTANCE;
    }

    public void reportSuccess(int requestCode, BaseResponse2 response) {
        Log.d(TAG, "request " + requestCode + " answered, status "
                + (response == null ? "none" : String.valueOf(response.statusCode)));
    }

    public void reportError(int requestCode, Throwable error) {
        Log.w(TAG, "request " + requestCode + " failed", error);
    }
}
