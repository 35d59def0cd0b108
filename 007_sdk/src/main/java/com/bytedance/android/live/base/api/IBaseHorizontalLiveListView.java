package com.bytedance.android.live.base.api;

import android.view.View;

import com.bytedance.android.live.base.api.callback.Callback;

/**
 * A horizontal list of live rooms made by the live plugin; it reports how many rooms it shows.
 */
public interface IBaseHorizontalLiveListView {
    View self();

    void refresh();

    void setRoomCountListener(Callback<Integer> listener);
}
