package com.bytedance.android.live.room;

import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import io.reactivex.subjects.Subject;

/**
 * The room service: the room being watched or broadcast, the links that room pages open, and the
 * changes that they tell each other. {@code livesdk.module.RoomService} is the one the SDK registers.
 */
public interface RoomService2 {
    Room getCurrentRoom();

    void setCurrentRoom(Room room);

    /** Opens the links (schemas and URLs) that room pages hand on. */
    ILiveActionHandler actionHandler();

    /** Tells who listens that the viewer followed (true) or unfollowed (false) the anchor. */
    Subject<Boolean> onFollowStatusChange();

    /** The room's list requests; the one the room module registered, null when none is. */
    default RoomManager roomManager() {
        return com.bytedance.android.live.service.ServiceManager.getService(RoomManager.class);
    }
}
