/*
 * Wraps a FeedViewHolderContext so it can be handed wherever a FeedTracker is expected.
 */
package com.bytedance.android.livesdk.feed.viewholder;

import com.bytedance.android.livesdk.feed.FeedTracker;

public final class FeedViewHolderContextTracker implements FeedTracker {

    /**
     * Package-private and final, so it is fixed at construction and readable only by classes in
     * this package.
     */
    final FeedViewHolderContext context;

    public FeedViewHolderContextTracker(FeedViewHolderContext context) {
        this.context = context;
    }
}
