package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

/** The room's notice to its viewers (ROOM_NOTIFY); no file gives its fields past the common header. */
public class RoomNotifyMessage extends BaseMessage {
    public RoomNotifyMessage() {
        this.type = MessageType.ROOM_NOTIFY;
    }
}
