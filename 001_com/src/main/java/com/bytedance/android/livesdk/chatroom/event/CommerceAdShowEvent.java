package com.bytedance.android.livesdk.chatroom.event;

/** A commerce ad card showed in the room. */
public class CommerceAdShowEvent {
}
