package com.bytedance.android.live.uikit.refresh.listener;

/** Told when the user pulls a list down to refresh it. */
public interface OnRefreshListener {
    void onRefresh();
}
