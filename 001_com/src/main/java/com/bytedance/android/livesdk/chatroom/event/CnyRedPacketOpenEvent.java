package com.bytedance.android.livesdk.chatroom.event;

/** A festival red packet is about to open in the room. */
public class CnyRedPacketOpenEvent {
}
