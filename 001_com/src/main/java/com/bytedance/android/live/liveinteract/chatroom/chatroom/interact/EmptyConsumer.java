/*
 * A shared Rx consumer that discards every value it receives; its only work is offering the call
 * to the patch proxy, whose result it ignores.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class EmptyConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The single shared instance, which the private constructor keeps as the only one.
     */
    static final Consumer EMPTY = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 11369);
    }
}
