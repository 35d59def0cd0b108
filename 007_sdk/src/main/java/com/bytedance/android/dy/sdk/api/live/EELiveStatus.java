package com.bytedance.android.dy.sdk.api.live;

/**
 * The live status of one user: the room id, or 0 when the user is not live.
 */
public class EELiveStatus {
    public final String openId;
    public final long roomId;

    public EELiveStatus(String openId, long roomId) {
        this.openId = openId;
        this.roomId = roomId;
    }
}
