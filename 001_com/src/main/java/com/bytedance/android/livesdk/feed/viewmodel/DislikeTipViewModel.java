package com.bytedance.android.livesdk.feed.viewmodel;

import android.content.Context;

import com.bytedance.android.live.core.rxutils.RxViewModel;
import com.bytedance.android.livesdk.feed.FeedData;

/**
 * The tip shown on a tab's list after a room was marked as not liked: the feed's tabs, the tab
 * shown and the screen's context.
 */
public class DislikeTipViewModel extends RxViewModel {
    private final FeedData feedData;
    private final long tabId;
    private final Context context;

    public DislikeTipViewModel(FeedData feedData, long tabId, Context context) {
        this.feedData = feedData;
        this.tabId = tabId;
        this.context = context;
    }
}
