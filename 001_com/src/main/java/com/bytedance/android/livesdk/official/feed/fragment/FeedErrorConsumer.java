/*
 * Handles a failed feed request from ActivityFeedFragment.loadFeed by showing the error view and
 * logging the throwable under the fragment's tag; tapping that view runs loadFeed again through
 * RetryClickListener.
 */
package com.bytedance.android.livesdk.official.feed.fragment;

import android.view.View;

import com.bytedance.android.live.core.log.LiveLogger;

import io.reactivex.functions.Consumer;

public final class FeedErrorConsumer implements Consumer<Throwable> {
    private final ActivityFeedFragment fragment;

    FeedErrorConsumer(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Throwable throwable) {
        fragment.statusView.showError();
        fragment.statusView.setVisibility(View.VISIBLE);
        LiveLogger.error("ActivityFeedFragment", throwable);
    }
}
