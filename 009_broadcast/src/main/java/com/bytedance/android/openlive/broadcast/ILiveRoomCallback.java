/*
 * Callback contract for the full-page broadcast flow started by startBroadcastPage. It receives
 * the push URL, supplies the view to push from, and is told of button clicks, start, resume and
 * turn-off results, and lifecycle-named events.
 */
package com.bytedance.android.openlive.broadcast;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bytedance.android.openlive.broadcast.model.ResumeLiveResp;
import com.bytedance.android.openlive.broadcast.model.StartLiveResp;

public interface ILiveRoomCallback {
    void onGetPushUrl(String pushUrl);

    View onCreatePushView();

    void onAttach();

    void onCreate();

    void onActivityCreated(Bundle savedInstanceState);

    void onHideClick();

    void onMoreClick(Context context);

    void onCloseClick();

    void onTurnOffResult(Boolean s);

    void onResult(StartLiveResp startBroadcastResp);

    void onContinueResult(ResumeLiveResp resumeLiveResp);

    void onStart();

    void onResume();

    void onStop();

    void onDestroyView();

    void onDetach();
}
