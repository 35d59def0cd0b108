/*
 * Shared Consumer that does nothing with its items. Only the Robust patch check runs, so any
 * behaviour comes from an installed patch.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;

    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        boolean isSupported = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18875).isSupported;
    }
}
