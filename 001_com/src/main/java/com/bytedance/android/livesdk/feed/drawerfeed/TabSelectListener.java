/*
 * Hands the tab chosen in a LiveTabIndicator to the drawer fragment's selectTab, after a Robust
 * check that can replace the call.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import com.bytedance.android.livesdk.feed.data.FeedTab;
import com.bytedance.android.livesdk.feed.widget.LiveTabIndicator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TabSelectListener implements LiveTabIndicator.OnTabSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DrawerFeedLiveFragment fragment;

    TabSelectListener(DrawerFeedLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(FeedTab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 27803).isSupported) {
            return;
        }

        // The tab is passed exactly as received, so a null tab reaches selectTab unchanged.
        fragment.selectTab(tab);
    }
}
