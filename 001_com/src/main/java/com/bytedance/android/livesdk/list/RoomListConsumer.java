package com.bytedance.android.livesdk.list;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * Takes the rooms fetched for a room id list: keeps them (by their decimal id too), builds each
 * position's bundle from its room and tells the list's listeners.
 */
final class RoomListConsumer implements Consumer<List<Room>> {
    private final MultiRoomIdListProvider provider;

    RoomListConsumer(MultiRoomIdListProvider provider) {
        this.provider = provider;
    }

    @Override
    public void accept(List<Room> rooms) {
        provider.rooms = rooms;
        provider.roomMap = new HashMap<>();
        if (rooms != null) {
            for (Room room : rooms) {
                provider.roomMap.put(String.valueOf(room.getId()), room);
            }
        }
        provider.buildRoomBundles(rooms, provider.pseudoLivingFlags);
        provider.notifyListeners();
    }
}
