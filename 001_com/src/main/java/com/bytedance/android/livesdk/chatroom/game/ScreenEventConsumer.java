/*
 * Sends each ScreenEvent from an RxJava stream to the fragment's onEvent overload, the cast
 * choosing which overload runs; other item types throw ClassCastException.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.chatroom.event.ScreenEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ScreenEventConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameInteractionFragment fragment;

    ScreenEventConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // When PatchProxy reports the call as supported, nothing else happens.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18841).isSupported) {
            return;
        }
        this.fragment.onEvent((ScreenEvent) obj);
    }
}
