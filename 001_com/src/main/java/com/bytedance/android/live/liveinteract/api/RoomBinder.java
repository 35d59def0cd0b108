/*
 * Callback contract: implementers receive each RoomEvent through onRoomEvent.
 */
package com.bytedance.android.live.liveinteract.api;

import com.bytedance.android.livesdk.chatroom.event.RoomEvent;

public interface RoomBinder {
    void onRoomEvent(RoomEvent roomEvent);
}
