/*
 * Holds one shared RxJava Consumer that discards each item it receives. accept does nothing beyond
 * a Robust hot-fix check, which lets a loaded patch take over the call. Hand out emptyConsumer
 * rather than creating new instances.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class EmptyConsumerD implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This is the single instance, because the private constructor blocks any others.
     */
    static final Consumer emptyConsumer = new EmptyConsumerD();

    private EmptyConsumerD() {}

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11780).isSupported) {
            return;
        }
    }
}
