package com.bytedance.android.livesdk.chatroom.event;

/** A lucky box happening for the lucky box presenter, taken from the bus. */
public class LuckyBoxEvent {
}
