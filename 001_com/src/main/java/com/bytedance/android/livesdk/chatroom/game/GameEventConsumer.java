/*
 * Casts each item from an RxJava stream to GameEvent and passes it to the fragment's onEvent, so
 * the fragment can subscribe with this object instead of a lambda.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.chatroom.event.GameEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GameEventConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameInteractionFragment fragment;

    GameEventConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // If PatchProxy reports the call as supported, the fragment is not reached.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18834).isSupported) {
            return;
        }
        this.fragment.onEvent((GameEvent) obj);
    }
}
