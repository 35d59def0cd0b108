package com.bytedance.android.live.base.api;

/**
 * The broadcast view that the live plugin makes for a host screen (an android.view.View).
 */
public interface ILiveOuterBroadcastView {
}
