/*
 * Hands each InteractionEvent from an RxJava stream to the fragment's handleInteractionEvent,
 * casting the untyped item first; any other item type makes the cast throw inside accept.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.chatroom.event.InteractionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InteractionEventConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameInteractionFragment fragment;

    InteractionEventConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // A supported PatchProxy result returns early and the event is dropped.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18835).isSupported) {
            return;
        }
        this.fragment.handleInteractionEvent((InteractionEvent) obj);
    }
}
