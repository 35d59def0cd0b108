package com.bytedance.android.live.room;

/** The player of a room as the rest of the SDK controls it. */
public interface PlayController {
    /** Plays again where it was paused (nothing when it plays already or can't play). */
    void resume();
}
