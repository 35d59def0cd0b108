/*
 * A consumer that ignores every value; apart from the PatchProxy call it has no effect.
 */
package com.bytedance.android.livesdk.welfare;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class EmptyConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect changeRedirect;
    static final Consumer<Object> INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The proxy result is thrown away, so even a supported hook gives nothing back.
        PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 39256);
    }
}
