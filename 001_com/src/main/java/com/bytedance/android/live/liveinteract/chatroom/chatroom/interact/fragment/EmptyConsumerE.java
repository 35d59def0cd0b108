/*
 * Holds one shared Consumer<Object> that ignores each item it receives. The only code in accept is
 * the Robust patch check, so nothing happens unless a hot-fix patch replaces the method. Callers
 * share emptyConsumer.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class EmptyConsumerE implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This is the only instance, because the constructor is private.
     */
    static final Consumer<Object> emptyConsumer = new EmptyConsumerE();

    private EmptyConsumerE() {}

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11606).isSupported) {
            return;
        }
    }
}
