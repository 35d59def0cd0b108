/*
 * Shared Consumer whose accept does nothing beyond offering the value to its Robust redirect, used
 * to discard results or errors.
 */
package com.bytedance.android.livesdk.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class EmptyConsumer implements Consumer {

    public static ChangeQuickRedirect redirect;

    /**
     * The private constructor makes this the only instance.
     */
    public static final Consumer EMPTY = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public final void accept(Object v) {
        PatchProxy.proxy(new Object[]{v}, this, redirect, false, 39061);
    }
}
