/*
 * Shared stateless Consumer that does nothing with the emitted value and only passes it to the
 * patch proxy; it serves as a success callback where no action is wanted.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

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
        // The emitted value is ignored.
        PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10508);
    }
}
