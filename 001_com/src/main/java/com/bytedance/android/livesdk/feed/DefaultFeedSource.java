/*
 * Holds a FeedData source as a FeedMarker; the constructor only stores the reference.
 */
package com.bytedance.android.livesdk.feed;

import com.bytedance.android.livesdk.feed.base.FeedMarker;

public final class DefaultFeedSource implements FeedMarker {
    private static int NONE = -1;
    private FeedData source;

    public DefaultFeedSource(FeedData dataSource) {
        this.source = dataSource;
    }
}
