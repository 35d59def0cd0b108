/*
 * Adds nothing to the feed's banner row: its one constructor hands the drawer's swipe-target
 * listener, list callback, event subjects and tracker to BannerViewHolder in the same order.
 */
package com.bytedance.android.livesdk.feed.drawerfeed.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.FeedTracker;
import com.bytedance.android.livesdk.feed.banner.BannerViewHolder;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;

import io.reactivex.subjects.PublishSubject;

/**
 * The live drawer's banner row (the drawer's grid gives it the whole width of its list).
 */
public class DrawerBannerViewHolder extends BannerViewHolder {

    /**
     * The swipe-target listener that the drawer fragment's getRefreshLayout makes binds a pager
     * handed to it to the pull-down layout, so sideways swipes on the banner stay with it.
     */
    public DrawerBannerViewHolder(View itemView, BannerSwipeRefreshLayout.OnSwipeTargetListener swipeTargetListener,
                                  FeedActionCallback feedActionCallback, PublishSubject gotoBannerSubject,
                                  PublishSubject hideBannerSubject, PublishSubject viewBottomPositionSubject,
                                  FeedTracker feedTracker, ViewGroup parent) {
        super(itemView, swipeTargetListener, feedActionCallback, gotoBannerSubject, hideBannerSubject,
                viewBottomPositionSubject, feedTracker);
    }
}
