/*
 * RxJava Consumer that casts each emitted item to CountEvent and forwards it to the owning
 * GameInteractionFragment's onEvent, unless a Robust patch intercepts.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.chatroom.event.CountEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class EventHandlerConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;

    private final GameInteractionFragment fragment;

    EventHandlerConsumer(GameInteractionFragment gameInteractionFragment) {
        this.fragment = gameInteractionFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18876).isSupported) {
            // Any item of another type throws ClassCastException at this cast.
            this.fragment.onEvent((CountEvent) obj);
        }
    }
}
