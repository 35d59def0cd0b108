package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

/** What entering a room gave: the room (the cached one when the answer had none) and the answer's extra. */
public class EnterRoomData {
    public Room room;
    public EnterRoomExtra extra;
}
