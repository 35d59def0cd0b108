package com.bytedance.android.livesdk.chatroom.event;

/** A festival red packet's loading dialog opened (its page asked for it). */
public class CnyRedPacketStartEvent {
}
