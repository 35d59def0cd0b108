/*
 * Process-wide singleton map from room id to Room, refilled as a whole by setRooms. The nested
 * Holder class creates the instance on the first getInstance call.
 */
package com.bytedance.android.livesdkapi.room;

import android.util.LongSparseArray;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class RoomCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LongSparseArray<Room> roomMap = new LongSparseArray<>();

    private RoomCache(){}

    static final class Holder {
        public static RoomCache instance = new RoomCache();
    }

    public static RoomCache getInstance() {
        return Holder.instance;
    }

    public final void setRooms(List<Room> rooms) {
        if (PatchProxy.proxy(new Object[]{rooms}, this, changeQuickRedirect, false, 40712).isSupported) {
            return;
        }
        // Clearing first drops rooms that are absent from the new list. A repeated id keeps the
        // later Room, and a null list throws after the map is already cleared.
        roomMap.clear();
        for (Room room : rooms) {
            roomMap.put(room.getId(), room);
        }
    }
}
