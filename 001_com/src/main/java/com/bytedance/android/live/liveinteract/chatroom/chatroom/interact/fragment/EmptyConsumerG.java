/*
 * Holds one shared RxJava Consumer that drops each item it is given. accept has no behaviour of
 * its own apart from the Robust check, through which a loaded hot-fix patch can run instead. Use
 * emptyConsumer.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class EmptyConsumerG implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This is the sole instance, because the private constructor prevents more.
     */
    static final Consumer emptyConsumer = new EmptyConsumerG();

    private EmptyConsumerG() {}

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11608).isSupported) {
            return;
        }
    }
}
