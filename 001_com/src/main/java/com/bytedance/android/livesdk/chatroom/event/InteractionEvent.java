package com.bytedance.android.livesdk.chatroom.event;

/** An interaction asked of the room's interaction fragment (its onEvent overload takes it from the bus). */
public class InteractionEvent {
}
