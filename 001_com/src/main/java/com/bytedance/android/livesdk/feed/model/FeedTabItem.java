package com.bytedance.android.livesdk.feed.model;

/**
 * A tab of the feed as the feed's factory reads it: its type (4: a tab of tabs, shown by the tab
 * feed).
 */
public interface FeedTabItem {
    int getType();
}
