package com.bytedance.android.livesdk.feed.tab.data.impl;

import com.bytedance.android.livesdk.feed.tab.data.FeedRepository;
import com.bytedance.android.livesdk.feed.tab.data.LocalFeedStore;
import com.bytedance.android.livesdk.feed.tab.data.RemoteFeedApi;

/**
 * The tabs of the live feed that {@code FeedFragmentFactory} makes: kept in the app's preferences
 * under the channel's keys, refreshed from the server.
 */
public class DefaultFeedRepository extends FeedRepository {

    public DefaultFeedRepository(LocalFeedStore localStore, RemoteFeedApi remoteApi) {
        super(localStore, remoteApi);
    }
}
