package com.bytedance.android.livesdk.feed.click;

import android.view.View;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

/**
 * The room last tapped on a feed, which the feed scrolls back to when its list comes again.
 */
public final class FeedClickHelper {
    private static final FeedClickHelper INSTANCE = new FeedClickHelper();
    private long lastClickedRoomId;

    private FeedClickHelper() {
    }

    public static FeedClickHelper getInstance() {
        return INSTANCE;
    }

    public void onRoomClick(View view, Room room) {
        if (room != null) {
            lastClickedRoomId = room.getId();
        }
    }
}
