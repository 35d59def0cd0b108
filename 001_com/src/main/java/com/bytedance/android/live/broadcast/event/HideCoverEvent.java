package com.bytedance.android.live.broadcast.event;

/** Posted once the broadcast screen is up, so that the cover shown while the room was created goes. */
public class HideCoverEvent {
}
