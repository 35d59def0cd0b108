package com.bytedance.android.livesdk.chatroom.event;

/** A page or link asked the room to open the gesture magic panel. */
public class GestureMagicEvent {
}
