/*
 * Shared stateless consumer that discards every value it receives; offering the call to the patch
 * proxy is its only work.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class IgnoreResultConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * One instance serves all callers, since the class holds no state.
     */
    static final Consumer INSTANCE = new IgnoreResultConsumer();

    private IgnoreResultConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        boolean isSupported = PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12329).isSupported;
    }
}
