/*
 * The feed constructor uses the screen callback as the item click listener when it implements
 * OnFeedItemClickListener. The drawer constructor goes through the feed one with the config's
 * screen, then puts in the config's own listener when it has one, so that listener wins.
 * getViewType reports 1, and bindFeedItem rebinds at the holder's current adapter position.
 */
package com.bytedance.android.livesdk.feed.live;

import android.view.View;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.FeedViewCallback;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdk.feed.drawerfeed.DrawerFeedContext;
import com.bytedance.android.livesdkapi.room.RoomHolder;

import io.reactivex.subjects.PublishSubject;

/**
 * A room's large card (one a row: cover, title, state, viewers, city); a tap goes where the feed's
 * settings say, else to the screen's click listener.
 */
public class LargeLiveViewHolder extends CommonLiveViewHolder {
    /** The row type a room's card has. */
    public static final int VIEW_TYPE = 1;

    public LargeLiveViewHolder(View itemView, DislikeHandler dislikeHandler, FeedRepositoryCore feedRepositoryCore,
                               FeedActionCallback feedActionCallback, FeedData feedData, RoomHolder roomHolder,
                               PublishSubject playErrorFeedSubject, PublishSubject showErrorViewSubject,
                               PublishSubject showPlayErrorSubject, PublishSubject backPlayErrorSubject,
                               FeedViewCallback feedViewCallback) {
        // Every argument passes to CommonLiveViewHolder unchanged.
        super(itemView, dislikeHandler, feedRepositoryCore, feedActionCallback, feedData, roomHolder, playErrorFeedSubject,
                showErrorViewSubject, showPlayErrorSubject, backPlayErrorSubject, feedViewCallback);
        // instanceof is false for null, so with no callback the listener stays whatever the base
        // holder left.
        if (feedViewCallback instanceof com.bytedance.android.livesdk.feed.adapter.listener.OnFeedItemClickListener) {
            this.itemClickListener = (com.bytedance.android.livesdk.feed.adapter.listener.OnFeedItemClickListener) feedViewCallback;
        }
    }

    /** The drawer's card: its screen and where a tap goes come from the drawer's settings. */
    public LargeLiveViewHolder(View itemView, DislikeHandler dislikeHandler, FeedRepositoryCore feedRepositoryCore,
                               FeedActionCallback feedActionCallback, FeedData feedData, RoomHolder roomHolder,
                               PublishSubject playErrorFeedSubject, PublishSubject showErrorViewSubject,
                               PublishSubject showPlayErrorSubject, PublishSubject backPlayErrorSubject,
                               DrawerFeedContext.FeedConfig feedConfig) {
        // A null config gives a null screen, so no listener comes from the screen either.
        this(itemView, dislikeHandler, feedRepositoryCore, feedActionCallback, feedData, roomHolder, playErrorFeedSubject,
                showErrorViewSubject, showPlayErrorSubject, backPlayErrorSubject, feedConfig == null ? null : feedConfig.screen);
        // Runs after the chained constructor, so a config listener replaces one taken from the
        // screen.
        if (feedConfig != null && feedConfig.clickListener != null) {
            this.itemClickListener = feedConfig.clickListener;
        }
    }

    @Override
    public int getViewType() {
        // Small cards override this with 4.
        return VIEW_TYPE;
    }

    @Override
    public void bindFeedItem(FeedItem feedItem) {
        // getBindingAdapterPosition is -1 (NO_POSITION) when the holder is not bound to an adapter
        // item. That -1 is passed to bind as it is.
        bind(feedItem, getBindingAdapterPosition());
    }
}
