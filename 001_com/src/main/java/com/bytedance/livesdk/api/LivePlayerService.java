package com.bytedance.livesdk.api;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.android.livehostapi.business.IHostLiveConfig;

/** The host's live player: opens a room to watch. */
public interface LivePlayerService extends IHostLiveConfig {
    void openLivePlayer(Context context, long roomId, Bundle bundle);

    void watchLive(Context context, long roomId, Bundle bundle, String extra);
}
