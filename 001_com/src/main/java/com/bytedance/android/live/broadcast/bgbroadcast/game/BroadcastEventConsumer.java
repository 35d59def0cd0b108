/*
 * Passes each item from an RxJava stream to a GameEventHandler as a LiveOffset, unless a Robust
 * patch takes the call first.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import com.bytedance.android.live.broadcast.LiveOffset;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BroadcastEventConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GameEventHandler handler;

    BroadcastEventConsumer(GameEventHandler gameEventHandler) {
        this.handler = gameEventHandler;
    }

    @Override
    public final void accept(Object obj) {
        // When a patch handles the call, isSupported is true and the handler is skipped. An item
        // that is not a LiveOffset fails the cast with a ClassCastException.
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 848).isSupported) {
            this.handler.onEvent((LiveOffset) obj);
        }
    }
}
