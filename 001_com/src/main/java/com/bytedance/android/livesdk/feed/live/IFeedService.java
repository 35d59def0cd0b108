package com.bytedance.android.livesdk.feed.live;

import com.bytedance.android.livesdk.feed.ImageLoadRecord;
import com.bytedance.android.livesdk.feed.model.FeedTabInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

/** The feed's service as its cards see it: where a card's cover load is recorded. */
public interface IFeedService {
    CoverRecorder record();

    interface CoverRecorder {
        /** A room's cover has shown (its decoded size in bytes, -1 unknown) on the channel's tab. */
        void onCoverLoaded(Object item, Room room, long size, ImageLoadRecord record, String channelId, String label, FeedTabInfo tab);
    }
}
