/*
 * RxJava Consumer that forwards each emitted item, cast to ChatEvent, to the owning
 * GameInteractionFragment's onEvent, unless a Robust patch on this class takes the call.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.chatroom.event.ChatEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ChatEventConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;

    private final GameInteractionFragment fragment;

    ChatEventConsumer(GameInteractionFragment gameInteractionFragment) {
        this.fragment = gameInteractionFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18887).isSupported) {
            // An item that is not a ChatEvent throws ClassCastException here.
            this.fragment.onEvent((ChatEvent) obj);
        }
    }
}
