package com.bytedance.android.livesdk.feed.fragment;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.feed.FeedViewCallback;
import com.bytedance.android.livesdk.feed.model.FeedTabInfo;

/**
 * A feed screen that lists the rooms of one tab; its rows ask it for the tab shown.
 */
public abstract class BaseTabFeedFragment extends Fragment implements FeedViewCallback {
    protected FeedTabInfo currentTab;

    @Override
    public FeedTabInfo getCurrentTab() {
        return currentTab;
    }
}
