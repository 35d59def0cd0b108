package com.bytedance.android.livesdk.feed.callback;

/**
 * What a feed screen hands its list view model (a tab's list that may put its items in another
 * order).
 */
public interface ReorderCallback {
}
