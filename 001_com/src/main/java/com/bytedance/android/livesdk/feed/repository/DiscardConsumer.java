/*
 * A shared consumer whose accept only runs the patch check, so each value is ignored unless a
 * patch handles it.
 */
package com.bytedance.android.livesdk.feed.repository;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DiscardConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The private constructor keeps this field the only instance.
     */
    static final Consumer CONSUMER = new DiscardConsumer();

    private DiscardConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28256);
    }
}
