package com.bytedance.android.livesdk.official.feed.a;

import com.bytedance.android.livesdk.official.feed.model.RoomFeedItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

/** A room cell of the official feed was clicked (posted on the bus): the feed's room item. */
public class RoomHolder extends RoomFeedItem {
    public RoomHolder(Room room, int type, long[] ids) {
        super(room, type, ids);
    }
}
