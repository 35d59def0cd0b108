package com.bytedance.android.livesdkapi.depend.event;

/**
 * An event of the live room posted on the event bus for the room's fragments (the broadcast
 * screen among them). The events seen in the code carry no fields of their own.
 */
public class LiveEvent {
}
