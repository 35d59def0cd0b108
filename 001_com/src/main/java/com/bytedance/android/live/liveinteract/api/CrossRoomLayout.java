package com.bytedance.android.live.liveinteract.api;

/** The size and top margin of the cross-room (PK) link video, which the broadcast preview follows. */
public interface CrossRoomLayout {
    int getWidth();

    int getHeight();

    int getTopMargin();
}
