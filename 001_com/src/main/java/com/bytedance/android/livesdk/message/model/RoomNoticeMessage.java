package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

/** A notice in the room's chat, with its icon; the SDK inserts some itself (isLocalInsertMsg). */
public class RoomNoticeMessage extends BaseMessage {
    public boolean isLocalInsertMsg;
    public String iconUrl;
    public int iconResId;

    public RoomNoticeMessage() {
        this.type = MessageType.ROOM;
    }
}
