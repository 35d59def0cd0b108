/*
 * Callback contract for the embedded broadcast view from createBroadcastView, carrying push URL,
 * click, result and integer event notifications.
 */
package com.bytedance.android.openlive.broadcast;

import android.content.Context;

import com.bytedance.android.openlive.broadcast.model.ResumeLiveResp;
import com.bytedance.android.openlive.broadcast.model.StartLiveResp;

public interface ILiveViewCallback {
    void onGetPushUrl(String pushUrl);

    void onHideClick();

    void onMoreClick(Context context);

    void onCloseClick();

    void onTurnOffResult(Boolean s);

    void onResult(StartLiveResp startBroadcastResp);

    void onContinueResult(ResumeLiveResp resumeLiveResp);

    void onEvent(int event);
}
