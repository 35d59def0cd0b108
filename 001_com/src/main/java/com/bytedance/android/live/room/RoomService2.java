package com.bytedance.android.live.room;

import com.bytedance.android.livesdk.chatroom.indicator.shortterm.IndicatorController;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdk.share.ShareModule;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.subjects.Subject;

/**
 * The room service: the room being watched or broadcast, and the room's helpers (links, share,
 * follow changes, the short-term indicator bar). {@code livesdk.module.RoomService} is the one the
 * SDK registers.
 */
public interface RoomService2 {
    Room getCurrentRoom();

    void setCurrentRoom(Room room);

    /** Opens the links (schemas and URLs) that room pages hand on. */
    ILiveActionHandler actionHandler();

    ShareModule share();

    /** Tells who listens that the viewer followed (true) or unfollowed (false) the anchor. */
    Subject<Boolean> onFollowStatusChange();

    /** The indicator bar of the room whose widgets share this data center, or null outside one. */
    IndicatorController getShortTermIndicatorManager(DataCenter dataCenter);
}
