/*
 * Consumer whose accept does nothing beyond the patch check. Its one shared instance is the error
 * callback of the hide timer in onAppStart.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The if has an empty body, so nothing else happens whether or not a patch handles the
        // call.
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 959).isSupported) {
        }
    }
}
