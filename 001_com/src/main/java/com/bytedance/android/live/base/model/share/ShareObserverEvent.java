package com.bytedance.android.live.base.model.share;

/** One share of a room that the host's share reported: where it went (the platform) and its result. */
public class ShareObserverEvent {
    public final long roomId;
    public final String platform;
    public final boolean success;

    public ShareObserverEvent(long roomId, String platform, boolean success) {
        this.roomId = roomId;
        this.platform = platform;
        this.success = success;
    }
}
