package com.bytedance.android.livesdk.feed.data;

import com.bytedance.android.live.core.state.TaskResult;

/**
 * The state of one load of a feed list: running, done or failed, and whether it loaded the list
 * anew or a following page.
 */
public interface FeedLoadState {
    TaskResult getResult();

    boolean isRefresh();
}
