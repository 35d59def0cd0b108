/*
 * Singleton that finds a Room by id in the RoomDataSource currently held by RoomStateHolder,
 * checking its cached rooms before its full room list.
 */
package com.bytedance.android.livesdkapi.room;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class RoomLookup {

    public static ChangeQuickRedirect changeQuickRedirect;

    private RoomLookup() {
    }

    static final class Holder {
        public static RoomLookup instance = new RoomLookup();
    }

    public static RoomLookup getInstance() {
        return RoomLookup.Holder.instance;
    }

    private Room findRoom(List<Room> rooms, long roomId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rooms, new Long(roomId)}, this, changeQuickRedirect, false, 40715);
        if (result.isSupported) {
            return (Room) result.result;
        }
        // An empty list, as Lists.isEmpty judges it, yields null. Otherwise a linear scan returns
        // the first Room with the id, so duplicates resolve to the earliest.
        if (Lists.isEmpty(rooms)) {
            return null;
        }
        for (Room room : rooms) {
            if (room.getId() == roomId) {
                return room;
            }
        }
        return null;
    }

    public final Room getRoom(long roomId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(roomId)}, this, changeQuickRedirect, false, 40714);
        if (result.isSupported) {
            return (Room) result.result;
        }
        // With no state, or when getCachedRooms returns null, the lookup gives null even if
        // getRooms would hold the room.
        if (RoomStateHolder.getInstance().getState() != null
                && RoomStateHolder.getInstance().getState().getCachedRooms() != null) {
            Room room;
            room = findRoom(RoomStateHolder.getInstance().getState().getCachedRooms(), roomId);
            if (room == null) {
                // This is the fallback, so id 42 is still found when it is absent from the cached
                // list but present in getRooms.
                room = findRoom(RoomStateHolder.getInstance().getState().getRooms(), roomId);
            }
            return room;
        }
        return null;
    }
}
