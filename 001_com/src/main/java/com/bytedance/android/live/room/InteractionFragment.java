package com.bytedance.android.live.room;

/**
 * The room's interaction layer: the fragment over the room's picture that loads the room's widgets
 * over the room's shared context (see RoomContextErrorReporter).
 */
public interface InteractionFragment {
}
