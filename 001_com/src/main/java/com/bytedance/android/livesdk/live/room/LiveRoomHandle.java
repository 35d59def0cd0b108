package com.bytedance.android.livesdk.live.room;

/** A room that the live provider holds for the next screen to take ({@code ResultHolder}). */
public interface LiveRoomHandle {
}
