/*
 * Consumer that sets the FeedState's lastFetchTime to zero whenever it receives a value; what the
 * value holds is ignored.
 */
package com.bytedance.android.livesdk.newfeed.repository;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ResetTimestampConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final NewFeedRepository.FeedState state;

    ResetTimestampConsumer(NewFeedRepository.FeedState feedState) {
        this.state = feedState;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 35734).isSupported) {
            return;
        }
        // Zero is written on every call that PatchProxy does not take, whatever object was
        // received.
        this.state.lastFetchTime = 0L;
    }
}
