/*
 * RxJava Consumer that casts each emitted item to CommonEvent and passes it to the owning
 * fragment's onEvent, unless a Robust patch handles the call first.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdkapi.depend.event.CommonEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CommonEventConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;

    private final GameInteractionFragment fragment;

    CommonEventConsumer(GameInteractionFragment gameInteractionFragment) {
        this.fragment = gameInteractionFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18893).isSupported) {
            // A wrong item type fails the cast with ClassCastException.
            this.fragment.onEvent((CommonEvent) obj);
        }
    }
}
