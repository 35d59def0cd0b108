/*
 * An RxJava Consumer that discards every value it receives unless a Robust hotfix patch takes over
 * accept, so it can serve as a do-nothing subscriber callback.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DefaultConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Shared package-level instance; the private constructor keeps callers from creating others.
     */
    final static Consumer INSTANCE = new DefaultConsumer();

    private DefaultConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Only gives a hotfix patch the chance to handle the value.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12006).isSupported) {
        }
    }
}
