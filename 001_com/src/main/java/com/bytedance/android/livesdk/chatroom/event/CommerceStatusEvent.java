package com.bytedance.android.livesdk.chatroom.event;

/** The room's shop (commerce) state changed; its entries look again. */
public class CommerceStatusEvent {
}
