package com.bytedance.android.livesdk.kickout.event;

/** Posted on the room's bus when the viewer is put out of the room: the room's layer leaves it. */
public class KickOutEvent {
}
