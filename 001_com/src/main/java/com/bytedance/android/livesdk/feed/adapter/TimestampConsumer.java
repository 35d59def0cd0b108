/*
 * Consumer bound to one FeedAdapter that receives a Pair whose second element is a Long. After its
 * own and the adapter's PatchProxy checks, it reads that value only when the adapter has a
 * feedTimestamp.
 */
package com.bytedance.android.livesdk.feed.adapter;

import androidx.core.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TimestampConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;

    private final FeedAdapter adapter;

    TimestampConsumer(FeedAdapter feedAdapter) {
        this.adapter = feedAdapter;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 27641).isSupported) {
            return;
        }
        FeedAdapter feedAdapter = this.adapter;
        // A value that is not a Pair throws ClassCastException here.
        Pair pair = (Pair) obj;
        ChangeQuickRedirect changeQuickRedirect2 = FeedAdapter.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{pair}, feedAdapter, changeQuickRedirect2, false, 27655).isSupported && feedAdapter.feedTimestamp != null) {
            // The value is only unboxed; the result is not stored
            ((Long) pair.second).longValue();
        }
    }
}
