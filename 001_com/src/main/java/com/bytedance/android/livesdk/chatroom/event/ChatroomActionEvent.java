package com.bytedance.android.livesdk.chatroom.event;

/**
 * An action asked of the chat room, posted on the event bus: its type (a number the room's fragments
 * switch on) and, for some types, the object it concerns (such as the room).
 */
public class ChatroomActionEvent {
    public final int type;
    public final Object data;

    public ChatroomActionEvent(int type) {
        this(type, null);
    }

    public ChatroomActionEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
