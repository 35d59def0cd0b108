/*
 * Consumer that calls refreshListener.onRefresh on its FeedState for every Integer it receives.
 * The value is cast and passed to PatchProxy but is not otherwise read.
 */
package com.bytedance.android.livesdk.newfeed.repository;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class IntegerRefreshConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final NewFeedRepository.FeedState state;

    IntegerRefreshConsumer(NewFeedRepository.FeedState feedState) {
        this.state = feedState;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 35730).isSupported) {
            return;
        }
        NewFeedRepository.FeedState feedState = this.state;
        // The cast throws ClassCastException if anything other than an Integer arrives.
        Integer value = (Integer) obj;
        ChangeQuickRedirect changeQuickRedirect2 = NewFeedRepository.FeedState.patchRedirect;
        // Unlike MainThreadPostConsumer, this calls onRefresh on whatever thread delivers the
        // value.
        if (!PatchProxy.proxy(new Object[]{value}, feedState, changeQuickRedirect2, false, 35740).isSupported) {
            feedState.refreshListener.onRefresh();
        }
    }
}
