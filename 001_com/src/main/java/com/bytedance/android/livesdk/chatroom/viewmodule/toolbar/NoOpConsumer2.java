/*
 * A Consumer with no effect, usable wherever a subscriber callback is required; the private
 * constructor leaves the static instance as the only one, and the result of accept's patch hook is
 * discarded.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer2 implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer instance = new NoOpConsumer2();

    private NoOpConsumer2() {
    }

    // Ignores the value; only the patch hook is consulted.
    @Override
    public final void accept(Object obj) {
        boolean isSupported = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25236).isSupported;
    }
}
