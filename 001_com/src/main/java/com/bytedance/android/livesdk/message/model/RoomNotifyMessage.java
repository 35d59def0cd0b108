package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

/**
 * The room's notice to its viewers (ROOM_NOTIFY), shown by the room's notice bar: its text, the user
 * it is about and, for a notice of another room, that room (a click goes there).
 */
public class RoomNotifyMessage extends BaseMessage {
    /** A notice about a user: a click shows the user. */
    public static final int TYPE_USER = 1;
    /** A notice of another room: a click enters it. */
    public static final int TYPE_ROOM = 2;

    public String content;
    public User user;
    public String roomId;
    public int notifyType;

    public RoomNotifyMessage() {
        this.type = MessageType.ROOM_NOTIFY;
    }
}
