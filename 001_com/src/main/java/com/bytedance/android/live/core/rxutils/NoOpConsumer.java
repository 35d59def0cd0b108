/*
 * Consumer that discards every value and is shared through one static instance; accept only hands
 * the value to PatchProxy and ignores its result.
 */
package com.bytedance.android.live.core.rxutils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    static final Consumer instance = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 7247);
    }
}
