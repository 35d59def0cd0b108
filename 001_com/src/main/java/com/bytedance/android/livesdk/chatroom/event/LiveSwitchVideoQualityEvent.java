package com.bytedance.android.livesdk.chatroom.event;

import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData;

/**
 * The room's stream now plays in another quality, as its player tells once it has switched: the
 * quality entry (multi-pull rooms) or, without one, the quality's name.
 */
public class LiveSwitchVideoQualityEvent {
    public final LiveCoreSDKData.Quality quality;
    public final String qualityName;

    public LiveSwitchVideoQualityEvent(LiveCoreSDKData.Quality quality, String qualityName) {
        this.quality = quality;
        this.qualityName = qualityName;
    }
}
