/*
 * Shared singleton consumer that does nothing with its argument beyond offering the call to
 * PatchProxy; the private constructor keeps instance as the only object.
 */
package com.bytedance.android.livesdk.newfeed.repository;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DiscardingConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer instance = new DiscardingConsumer();

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The proxy result is not checked, since there is no body to skip.
        PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 35731);
    }

    private DiscardingConsumer() {
    }
}
