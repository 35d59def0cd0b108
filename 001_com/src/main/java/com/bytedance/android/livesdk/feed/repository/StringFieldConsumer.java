/*
 * Consumer that stores each received value as the repository's pendingString, replacing the
 * previous one.
 */
package com.bytedance.android.livesdk.feed.repository;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class StringFieldConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FeedRepository repository;

    StringFieldConsumer(FeedRepository feedRepository) {
        this.repository = feedRepository;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28249).isSupported) {
            return;
        }
        // A null value passes the cast and clears pendingString, while a value that is not a
        // String fails the cast.
        this.repository.pendingString = (String) obj;
    }
}
