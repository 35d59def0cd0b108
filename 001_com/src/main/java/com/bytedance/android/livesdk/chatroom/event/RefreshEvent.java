package com.bytedance.android.livesdk.chatroom.event;

/** A page asked the room to refresh what it shows of the user (seats, wallet). */
public class RefreshEvent {
}
