/*
 * Holds the single instance that RxUtils returns from getErrorConsumer and ignoreError; accept
 * only offers the error to PatchProxy and then drops it.
 */
package com.bytedance.android.live.core.rxutils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that ignores the error.
 */
public final class NoOpErrorConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    static final Consumer instance = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 7246);
    }
}
