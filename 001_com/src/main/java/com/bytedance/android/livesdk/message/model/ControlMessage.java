package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

/**
 * A room's control message: its action tells what became of the room (ACTION_ROOM_END: the room
 * ended). The anchor's float window passes actions 2, 4 and 5 on; a decoration reminder reads 1.
 */
public class ControlMessage extends BaseMessage {
    /** The room ended: its viewers see the end page. */
    public static final int ACTION_ROOM_END = 3;

    public int action;

    public ControlMessage() {
        this.type = MessageType.CONTROL;
    }
}
