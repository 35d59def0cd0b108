/*
 * FeedTracker implementation that only keeps a reference to the NewFeedLiveComponents that created
 * it.
 */
package com.bytedance.android.livesdk.newfeed;

import com.bytedance.android.livesdk.feed.FeedTracker;

public final class NewFeedLiveComponents$1 implements FeedTracker {
    final NewFeedLiveComponents component;

    public NewFeedLiveComponents$1(NewFeedLiveComponents component) {
        this.component = component;
    }
}
