/*
 * Stateless RxJava Consumer kept as one shared INSTANCE behind a private constructor. It does
 * nothing with its value beyond handing it to the patch hook, so it fits callers that must
 * subscribe but need no result.
 */
package com.bytedance.android.live.broadcast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class IgnoreConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new IgnoreConsumer();

    private IgnoreConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The value is intentionally ignored
        PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 331);
    }
}
