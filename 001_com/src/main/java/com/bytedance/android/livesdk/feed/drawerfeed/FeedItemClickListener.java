/*
 * Forwards feed item clicks from the adapter to the drawer fragment's handleFeedItemClick.
 * Robust's PatchProxy may take over the call first through this listener's redirect field.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeedItemClickListener implements com.bytedance.android.livesdk.feed.adapter.listener.OnFeedItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DrawerFeedLiveFragment fragment;

    FeedItemClickListener(DrawerFeedLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFeedItemClick(FeedItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 27801).isSupported) {
            return;
        }

        // This second PatchProxy check uses the fragment's own redirect field, so a patch can
        // replace the fragment-side handling even when the listener itself is not patched.
        if (!PatchProxy.proxy(new Object[]{item}, fragment, DrawerFeedLiveFragment.changeQuickRedirect, false, 27836).isSupported) {
            fragment.handleFeedItemClick(item);
        }
    }
}
