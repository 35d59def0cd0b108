/*
 * Reports a started room's id and push URL, or an error.
 */
package com.bytedance.android.openlive.broadcast;

public interface StartLiveCallback {

    void onSuccess(String openRoomId, String rtmpPushUrl);

    void onFailed(int errorCode, String error);
}
