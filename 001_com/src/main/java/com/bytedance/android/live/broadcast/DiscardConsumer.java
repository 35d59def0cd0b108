/*
 * Stateless RxJava Consumer, shared through the single INSTANCE behind a private constructor. It
 * suits subscribers that must accept values but take no action, since accept only passes the value
 * to the patch hook.
 */
package com.bytedance.android.live.broadcast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DiscardConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new DiscardConsumer();

    private DiscardConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The value is intentionally ignored
        PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 330);
    }
}
