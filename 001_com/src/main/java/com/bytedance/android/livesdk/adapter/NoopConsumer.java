/*
 * Accepts and discards any value, as one shared, stateless consumer; LiveMultiTypeAdapter.setItems
 * passes it as the error callback of its diff subscription.
 */
package com.bytedance.android.livesdk.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoopConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    // Errors are ignored.
    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = NoopConsumer.changeQuickRedirect;
        // The PatchProxy result is not checked because there is no body to skip.
        PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17486);
    }
}
