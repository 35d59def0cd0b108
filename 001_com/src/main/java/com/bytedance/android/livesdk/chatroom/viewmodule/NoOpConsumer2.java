/*
 * Consumer that ignores every value it receives; the single shared noOpConsumer instance serves
 * wherever a stream result needs no handling.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer2 implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer<Object> noOpConsumer = new NoOpConsumer2();

    @Override
    public final void accept(Object obj) {
        // Only the redirect check runs; its result is discarded.
        boolean z = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24299).isSupported;
    }

    private NoOpConsumer2() {
    }
}
