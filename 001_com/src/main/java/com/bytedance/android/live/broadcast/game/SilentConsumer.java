/*
 * Shares one instance, EMPTY, as an Rx Consumer that only passes each value to the PatchProxy hook
 * and ignores the hook's result.
 */
package com.bytedance.android.live.broadcast.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SilentConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer<Object> EMPTY = new SilentConsumer();

    private SilentConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2534);
    }
}
