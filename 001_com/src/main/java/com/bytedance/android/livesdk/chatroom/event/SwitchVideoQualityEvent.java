package com.bytedance.android.livesdk.chatroom.event;

import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData;

/**
 * The viewer picked another video quality: its name, and either the pull url and sdk params to play
 * (single-pull rooms) or the quality entry (multi-pull rooms).
 */
public class SwitchVideoQualityEvent {
    public final String qualityName;
    public final String pullUrl;
    public final String sdkParams;
    public final LiveCoreSDKData.Quality quality;

    public SwitchVideoQualityEvent(String qualityName, String pullUrl, String sdkParams, LiveCoreSDKData.Quality quality) {
        this.qualityName = qualityName;
        this.pullUrl = pullUrl;
        this.sdkParams = sdkParams;
        this.quality = quality;
    }
}
