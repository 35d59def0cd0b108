/*
 * Click handler for the feed error view: each tap restarts the request through
 * ActivityFeedFragment.loadFeed, which shows the loading view again.
 */
package com.bytedance.android.livesdk.official.feed.fragment;

import android.view.View;

/**
 * retry click
 */
public final class RetryClickListener implements View.OnClickListener {

    private final ActivityFeedFragment fragment;

    RetryClickListener(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadFeed();
    }
}
