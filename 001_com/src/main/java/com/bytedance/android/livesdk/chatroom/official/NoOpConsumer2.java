/*
 * Consumer that ignores its value. Apart from any installed patch, accept has no effect, and the
 * patch check's result is discarded.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer2 implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new NoOpConsumer2();

    private NoOpConsumer2() {
    }

    @Override
    public final void accept(Object obj) {
        PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 19841);
    }
}
