package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Stateless consumer that ignores every value it gets. The constructor is private, so callers
 * share INSTANCE.
 */
public final class NoOpConsumer3 implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer<Object> INSTANCE = new NoOpConsumer3();
    private NoOpConsumer3() {
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Only gives a hot patch the chance to handle the value; nothing else happens.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12451).isSupported) {
        }
    }
}
