/*
 * Consumer that drops every value; FeedFragmentFactory passes it as the success handler for its
 * tab refresh.
 */
package com.bytedance.android.livesdk.feed.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Single shared instance; the private constructor keeps others from being made.
     */
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean isSupported = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 27679).isSupported;
    }
}
