/*
 * Public singleton consumer that ignores its input apart from offering the call to the patch
 * proxy.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoopConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The private constructor keeps INSTANCE the only object, shared by every subscriber.
     */
    public static final Consumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        boolean isSupported = PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12318).isSupported;
    }
}
