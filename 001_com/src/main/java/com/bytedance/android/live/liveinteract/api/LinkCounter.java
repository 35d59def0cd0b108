package com.bytedance.android.live.liveinteract.api;

/**
 * Returned by linkCrossRoomWidget: its three counts are the cross-room video's width, height and
 * top margin, which the broadcast screen reads under those names.
 */
public interface LinkCounter extends CrossRoomLayout {
}
