/*
 * Turns the feed response into the list handed to FeedListConsumer. It copies response.data into a
 * new list, stamps request info on each room through the fragment, and stores the rooms in the
 * shared RoomCache.
 */
package com.bytedance.android.livesdk.official.feed.fragment;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdkapi.room.RoomCache;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * map to room list
 */
public final class FeedListMapper implements Function<ApiResponse<Room, FeedExtra>, List<Room>> {

    private final ActivityFeedFragment fragment;

    FeedListMapper(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final List<Room> apply(ApiResponse<Room, FeedExtra> response) {
        // If response.data is null, the ArrayList constructor throws, and the stream routes that
        // exception to FeedErrorConsumer.
        List<Room> rooms = new ArrayList<>(response.data);
        fragment.attachRequestInfo(rooms, response.extra);
        RoomCache.getInstance().setRooms(rooms);
        return rooms;
    }
}
