/*
 * Consumer with an empty accept, kept as one shared instance. onAppStop gives it to the floating
 * timer as its error callback, so a timer error is dropped there.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpObjectConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new NoOpObjectConsumer();

    private NoOpObjectConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Only the patch check runs, and its result changes nothing because both branches are
        // empty.
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 962).isSupported) {
        }
    }
}
