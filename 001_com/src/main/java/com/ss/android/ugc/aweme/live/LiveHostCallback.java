/*
 * Hooks the live module calls on the host to open or finish a broadcast, learn a new room ID,
 * change live state or start live from an intent.
 */
package com.ss.android.ugc.aweme.live;

import android.content.Context;
import android.content.Intent;

import com.bytedance.android.livehostapi.business.IHostBusiness;

public interface LiveHostCallback {
    void finishLive();

    void onLiveFinish();

    void onRoomCreated(Long roomId);

    void openLiveBroadcast();

    void setLiveState(boolean state);

    void startLiveWithIntent(Context context, Intent intent, IHostBusiness.LightPublishCallback lightPublishCallback);
}
