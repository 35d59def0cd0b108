/*
 * RxJava Consumer that casts each emitted item to InteractionEvent and hands it to the owning
 * GameInteractionFragment's onEvent, unless a Robust patch takes over.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.chatroom.event.InteractionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InteractionEventConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;

    private final GameInteractionFragment fragment;

    InteractionEventConsumer(GameInteractionFragment gameInteractionFragment) {
        this.fragment = gameInteractionFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18894).isSupported) {
            // An item of any other type throws ClassCastException here.
            this.fragment.onEvent((InteractionEvent) obj);
        }
    }
}
