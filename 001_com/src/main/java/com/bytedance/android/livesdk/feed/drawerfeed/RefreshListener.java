/*
 * Turns a pull-to-refresh callback into a fragment refresh for the category fixed at construction.
 * A Robust check can replace the call.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefreshListener implements com.bytedance.android.live.uikit.refresh.listener.OnRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor, so each listener always refreshes the same category.
     */
    private final String category;
    private final DrawerFeedLiveFragment fragment;

    RefreshListener(DrawerFeedLiveFragment fragment, String category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27807).isSupported) {
            return;
        }

        fragment.refresh(category);
    }
}
