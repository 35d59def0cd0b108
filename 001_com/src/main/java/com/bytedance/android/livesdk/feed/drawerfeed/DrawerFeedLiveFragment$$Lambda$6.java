/*
 * Observer that forwards each feed event from a LiveData to the fragment's handleFeedEvent, after
 * a redirect check.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import androidx.lifecycle.Observer;

import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DrawerFeedLiveFragment$$Lambda$6 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DrawerFeedLiveFragment fragment;

    DrawerFeedLiveFragment$$Lambda$6(DrawerFeedLiveFragment drawerFeedLiveFragment) {
        this.fragment = drawerFeedLiveFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 27805).isSupported) {
            // The cast throws ClassCastException if the LiveData emits anything other than a
            // BaseFeedRepository.FeedEvent. A null value passes through to the handler.
            this.fragment.handleFeedEvent((BaseFeedRepository.FeedEvent) obj);
        }
    }
}
