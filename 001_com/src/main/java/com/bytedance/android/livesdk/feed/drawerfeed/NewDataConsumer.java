/*
 * Marks the drawer fragment as having new data when a FeedItemKey with a nonzero feedId arrives,
 * unless a Robust patch handles the call.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import com.bytedance.android.livesdk.feed.drawerfeed.item.FeedItemKey;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NewDataConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DrawerFeedLiveFragment fragment;

    NewDataConsumer(DrawerFeedLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object itemKey) {
        if (PatchProxy.proxy(new Object[]{itemKey}, this, changeQuickRedirect, false, 27796).isSupported) {
            return;
        }

        // A feedId of 0 leaves hasNewData untouched rather than clearing it, and this consumer
        // never sets the flag back to false.
        if (((FeedItemKey) itemKey).feedId != 0L) {
            fragment.hasNewData = true;
        }
    }
}
