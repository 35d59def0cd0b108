package com.bytedance.android.livesdk.newfeed.listprovider;

import android.os.Bundle;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.ItemRepository;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.room.RoomDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms of a feed list, which the room screen entered from the feed swipes through: those of
 * the list's repository in the feed's core, in their order.
 */
public class FeedListProvider extends RoomDataSource {
    private final FeedActionCallback feedActionCallback;
    private final FeedRepositoryCore feedRepositoryCore;

    public FeedListProvider(FeedActionCallback feedActionCallback, FeedRepositoryCore feedRepositoryCore) {
        this.feedActionCallback = feedActionCallback;
        this.feedRepositoryCore = feedRepositoryCore;
    }

    @Override
    public List<Room> getRooms() {
        List<Room> rooms = new ArrayList<>();
        ItemRepository repository = feedRepositoryCore.getItemRepository(feedActionCallback);
        if (repository != null) {
            for (Object o : repository.getFeedItems()) {
                FeedItem item = (FeedItem) o;
                if (item != null && item.item instanceof Room) {
                    rooms.add((Room) item.item);
                }
            }
        }
        return rooms;
    }

    /** The room's place in the list, or -1. */
    public int getPosition(long roomId) {
        List<Room> rooms = getRooms();
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).getId() == roomId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return getRooms().size();
    }

    /** The extras the room at this place is entered with: its id and its anchor's. */
    @Override
    public Bundle getData(int position) {
        Bundle bundle = new Bundle();
        List<Room> rooms = getRooms();
        if (position >= 0 && position < rooms.size()) {
            bundle.putLong("live.intent.extra.ROOM_ID", rooms.get(position).getId());
            bundle.putLong("live.intent.extra.USER_ID", rooms.get(position).getOwnerUserId());
        }
        return bundle;
    }

    /** The place of the room that the extras name, or -1. */
    @Override
    public int dispatch(Bundle params) {
        return getPosition(params.getLong("live.intent.extra.ROOM_ID"));
    }

    @Override
    public void onRoomUpdated(long roomId) {
        notifyListeners();
    }

    @Override
    public void onRoomRemoved(int position) {
        Room room = position >= 0 && position < getRooms().size() ? getRooms().get(position) : null;
        if (room != null) {
            feedRepositoryCore.removeItem(feedActionCallback, String.valueOf(room.getId()));
            notifyListeners();
        }
    }

    @Override
    public List<Room> getCachedRooms() {
        return getRooms();
    }
}
