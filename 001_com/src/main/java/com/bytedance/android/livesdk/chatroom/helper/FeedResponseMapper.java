/*
 * Turns a feed API answer into the list of rooms it holds, for use as an Rx map step. The result
 * is always a new list, never null: a null answer or null data gives an empty list.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/** The rooms of a feed answer, in order: its room items, each read into its room. */
public final class FeedResponseMapper implements Function<ApiResponse<FeedItem, FeedExtra>, List<Room>> {
    public static final FeedResponseMapper INSTANCE = new FeedResponseMapper();

    private FeedResponseMapper() {
    }

    @Override
    public List<Room> apply(ApiResponse<FeedItem, FeedExtra> response) {
        // A fresh list on every call, so callers may keep or change it freely.
        List<Room> rooms = new ArrayList<>();
        if (response == null || response.data == null) {
            return rooms;
        }
        for (FeedItem item : response.data) {
            // Null items and every item type other than a room are skipped without counting.
            if (item == null || item.type != FeedItem.TYPE_ROOM) {
                continue;
            }
            // reads the item's data into its room
            item.init();
            Room room = item.getRoom();
            // An item whose room is still null after init adds nothing, so the list can be shorter
            // than the room items.
            if (room != null) {
                rooms.add(room);
            }
        }
        return rooms;
    }
}
