package com.bytedance.android.livesdk.feed;

import com.bytedance.android.livesdk.feed.model.FeedTabInfo;

/**
 * The feed screen as its rows see it: the tab shown now.
 */
public interface FeedViewCallback {
    FeedTabInfo getCurrentTab();

    /** The tab shown now, by the name the cards' cover records use. */
    default FeedTabInfo getSelf_data() {
        return getCurrentTab();
    }
}
