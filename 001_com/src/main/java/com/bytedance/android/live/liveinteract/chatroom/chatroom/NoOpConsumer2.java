/*
 * A single shared, stateless Consumer whose accept only forwards its argument to PatchProxy and
 * otherwise ignores it, for subscriptions that need a callback but no reaction.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer2 implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new NoOpConsumer2();

    private NoOpConsumer2() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10348);
    }
}
