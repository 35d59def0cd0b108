/*
 * Consumer bound to one FeedAdapter that records a delivered feed item on it. It sets the
 * adapter's hasLoaded flag, marks the adapter's feedStore dirty when the item wraps a Media, and
 * passes the item to the adapter's listener. The adapter's own PatchProxy hook is checked before
 * any state is touched.
 */
package com.bytedance.android.livesdk.feed.adapter;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.base.model.media.Media;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FeedItemConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;

    private final FeedAdapter adapter;

    FeedItemConsumer(FeedAdapter feedAdapter) {
        this.adapter = feedAdapter;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 27643).isSupported) {
            return;
        }
        FeedAdapter feedAdapter = this.adapter;
        FeedItem feedItem = (FeedItem) obj;
        ChangeQuickRedirect changeQuickRedirect2 = FeedAdapter.patchRedirect;
        // When the adapter-level hook reports the call handled, none of the three updates happen.
        if (!PatchProxy.proxy(new Object[]{feedItem}, feedAdapter, changeQuickRedirect2, false, 27654).isSupported) {
            feedAdapter.hasLoaded = true;
            // A null item still sets hasLoaded and still reaches the listener; only the dirty mark
            // needs a Media.
            if (feedItem != null && (feedItem.item instanceof Media)) {
                feedAdapter.feedStore.markDirty();
            }
            if (feedAdapter.listener != null) {
                feedAdapter.listener.onItemLoaded(feedItem);
            }
        }
    }
}
