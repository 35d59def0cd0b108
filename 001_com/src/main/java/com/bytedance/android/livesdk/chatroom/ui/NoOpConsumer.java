/*
 * An Rx consumer that ignores every item. Only the redirect call runs and its result is discarded,
 * so an item has an effect only if a redirect acts on it.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer noOp = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 21143);
    }
}
