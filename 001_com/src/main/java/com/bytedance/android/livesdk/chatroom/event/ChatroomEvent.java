package com.bytedance.android.livesdk.chatroom.event;

/**
 * A chat room happening on the bus: its type (1: a follow went through, with the follow message as
 * payload; 2: a stay task finished; 100: an airdrop gift was taken) and what it carries.
 */
public class ChatroomEvent {
    public final int type;
    public final Object payload;

    public ChatroomEvent(int type) {
        this(type, null);
    }

    public ChatroomEvent(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
