package com.bytedance.android.live.livepullstream.api;

import com.bytedance.android.live.room.PlayController;

/** The players of the rooms on the screen, by room. */
public interface LivePlayControllerManager {
    /** The player of the room (and anchor, 0 for any), null when no player of it is open. */
    PlayController getPlayController(long roomId, long userId);

    /** A room's player that opened; it is kept until it is let go of. */
    void register(long roomId, long userId, PlayController controller);
}
