package com.bytedance.android.livesdkapi.depend.live;

/**
 * Told when the user starts entering a room, with where from ({@link ToolbarEventListener}'s
 * sources), so the time the room takes to show can be measured.
 */
public interface EnterRoomRecorder {
    void recordEnterStart(String source);
}
