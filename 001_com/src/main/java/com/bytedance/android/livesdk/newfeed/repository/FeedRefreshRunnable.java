/*
 * Runnable that asks the FeedState's refreshListener to refresh; MainThreadPostConsumer posts it
 * so that this call happens on the main thread.
 */
package com.bytedance.android.livesdk.newfeed.repository;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeedRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final NewFeedRepository.FeedState state;

    FeedRefreshRunnable(NewFeedRepository.FeedState feedState) {
        this.state = feedState;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35729).isSupported) {
            return;
        }
        NewFeedRepository.FeedState feedState = this.state;
        ChangeQuickRedirect changeQuickRedirect2 = NewFeedRepository.FeedState.patchRedirect;
        // The refresh runs only when PatchProxy does not take the call for the FeedState. This
        // check is separate from the check on this runnable above.
        if (!PatchProxy.proxy(new Object[0], feedState, changeQuickRedirect2, false, 35749).isSupported) {
            feedState.refreshListener.onRefresh();
        }
    }
}
