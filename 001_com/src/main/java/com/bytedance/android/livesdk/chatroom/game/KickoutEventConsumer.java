/*
 * Rx consumer that casts each emitted item to KickOutEvent and passes it to the fragment's onEvent
 * overload for that type. Other types throw ClassCastException, and a patch reporting isSupported
 * replaces the call.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.kickout.event.KickOutEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class KickoutEventConsumer implements Consumer {
    private final GameInteractionFragment fragment;

    KickoutEventConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void accept(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 18824).isSupported) {
            return;
        }
        fragment.onEvent((KickOutEvent) data);
    }
}
