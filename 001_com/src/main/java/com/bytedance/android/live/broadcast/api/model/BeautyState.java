package com.bytedance.android.live.broadcast.api.model;

/**
 * The anchor's beauty as it changes: whether a beauty effect applies to the stream. Posted on the
 * live SDK's bus; the anchor card's beauty icon shows while it does (LiveRoomUserInfoWidget).
 */
public class BeautyState {
    public final boolean enabled;

    public BeautyState(boolean enabled) {
        this.enabled = enabled;
    }
}
