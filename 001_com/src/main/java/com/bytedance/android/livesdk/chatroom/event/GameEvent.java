package com.bytedance.android.livesdk.chatroom.event;

/** A game happening for the game interaction fragment, taken from the bus. */
public class GameEvent {
}
