package com.bytedance.android.live.liveinteract.api;

/**
 * The video talk room's video area: the broadcast screen sizes its video container from it, the top
 * margin worked out from the screen's height.
 */
public interface VideoTalkRoomHolder {
    int getWidth();

    int getHeight();

    int getTopMargin(int containerHeight);
}
