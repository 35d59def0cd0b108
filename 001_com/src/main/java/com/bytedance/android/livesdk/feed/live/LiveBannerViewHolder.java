/*
 * Banner row holder for the live feed that adds no members of its own, so all binding and event
 * handling come from BannerViewHolder, which receives its swipe listener, action callback, three
 * subjects and tracker.
 */
package com.bytedance.android.livesdk.feed.live;

import android.view.View;

import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.FeedTracker;
import com.bytedance.android.livesdk.feed.banner.BannerViewHolder;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;

import io.reactivex.subjects.PublishSubject;

public class LiveBannerViewHolder extends BannerViewHolder {

    /**
     * Arguments go to the superclass in the same order; the go-to and hide subjects share the type
     * PublishSubject<Object>, so swapping them would still compile but exchange their roles.
     */
    public LiveBannerViewHolder(View itemView,
                                BannerSwipeRefreshLayout.OnSwipeTargetListener onSwipeTargetListener,
                                FeedActionCallback feedActionCallback,
                                PublishSubject<Object> gotoBannerSubject,
                                PublishSubject<Object> hideBannerSubject,
                                PublishSubject<Boolean> viewBottomPositionSubject,
                                FeedTracker feedTracker) {
        super(itemView,
                onSwipeTargetListener,
                feedActionCallback,
                gotoBannerSubject,
                hideBannerSubject,
                viewBottomPositionSubject,
                feedTracker);
    }
}
