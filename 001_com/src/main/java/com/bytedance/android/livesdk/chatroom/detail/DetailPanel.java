package com.bytedance.android.livesdk.chatroom.detail;

/** A live room's detail panel, as LiveRoomDelegate hands it out (no file names a member of it). */
public interface DetailPanel {
}
