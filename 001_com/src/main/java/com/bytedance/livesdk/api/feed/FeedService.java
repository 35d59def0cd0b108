package com.bytedance.livesdk.api.feed;

import com.bytedance.android.livehostapi.HostCallback;

/** The live feed as the host app holds it (FeedServiceImpl): the host binds itself, and refreshes the feed's tabs. */
public interface FeedService {
    void refreshFeed();

    void bindHost(HostCallback hostCallback);
}
