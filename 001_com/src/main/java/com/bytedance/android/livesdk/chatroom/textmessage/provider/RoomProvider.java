/*
 * Declares a single accessor through which callers obtain the current live Room.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.provider;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

public interface RoomProvider {

    Room getRoom();
}
