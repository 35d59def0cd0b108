/*
 * Behaves as the large card through the large card's feed constructor, with no drawer constructor
 * of its own. The only behaviour it changes is getViewType, which returns 4 instead of 1. Binding,
 * clicks and bindFeedItem are inherited.
 */
package com.bytedance.android.livesdk.feed.live;

import android.view.View;

import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.FeedViewCallback;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdkapi.room.RoomHolder;

import io.reactivex.subjects.PublishSubject;

/**
 * A room's small card (two a row): the large card's views in a smaller layout, under its own row type.
 */
public class SmallLiveViewHolder extends LargeLiveViewHolder {
    /** The row type a room's small card has. */
    public static final int SMALL_VIEW_TYPE = 4;

    public SmallLiveViewHolder(View itemView, DislikeHandler dislikeHandler, FeedRepositoryCore feedRepositoryCore,
                               FeedActionCallback feedActionCallback, FeedData feedData, RoomHolder roomHolder,
                               PublishSubject playErrorFeedSubject, PublishSubject showErrorViewSubject,
                               PublishSubject showPlayErrorSubject, PublishSubject backPlayErrorSubject,
                               FeedViewCallback feedViewCallback) {
        // All arguments pass through, so a screen callback that is a click listener becomes this
        // card's click listener too.
        super(itemView, dislikeHandler, feedRepositoryCore, feedActionCallback, feedData, roomHolder, playErrorFeedSubject,
                showErrorViewSubject, showPlayErrorSubject, backPlayErrorSubject, feedViewCallback);
    }

    @Override
    public int getViewType() {
        // Replaces the large card's 1.
        return SMALL_VIEW_TYPE;
    }
}
