/*
 * Consumer that discards every value it receives. The private constructor leaves the shared
 * INSTANCE as the way to obtain one from outside the class.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer2 implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer<Object> INSTANCE = new NoOpConsumer2();

    private NoOpConsumer2() {
    }

    @Override
    public final void accept(Object obj) {
        if(PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 12262).isSupported) {
            return;
        }
    }
}
