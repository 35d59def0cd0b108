/*
 * Rx consumer that ignores every emission; its single shared instance, NOOP, can be passed
 * wherever a subscriber needs a callback that does nothing.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only instance; the constructor is private.
     */
    static final Consumer NOOP = new NoOpConsumer();

    private NoOpConsumer() {

    }

    @Override
    public void accept(final Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 35795).isSupported) {
            return;
        }
    }
}
