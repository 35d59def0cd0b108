package com.bytedance.android.dy.sdk.api.live;

import android.view.View;

/**
 * The horizontal list of followed users who are live; it reports how many rooms it shows.
 */
public interface EELiveFollowListView {
    View getView();

    void refresh();

    void setRoomCountListener(Callback<Integer> listener);
}
