package com.bytedance.android.live.room;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import io.reactivex.subjects.Subject;

/**
 * The room service: the room being watched or broadcast, and the changes that room pages tell each
 * other. {@code livesdk.module.RoomService} is the one the SDK registers.
 */
public interface RoomService2 {
    Room getCurrentRoom();

    void setCurrentRoom(Room room);

    /** Tells who listens that the viewer followed (true) or unfollowed (false) the anchor. */
    Subject<Boolean> onFollowStatusChange();
}
