/*
 * Rx consumer that casts each emitted item to BooleanEvent and forwards it to the fragment's
 * onEvent overload for that type. Other types throw ClassCastException, and an installed patch can
 * skip the forwarding.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.chatroom.event.BooleanEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RoomStateEventConsumer implements Consumer {
    private final GameInteractionFragment fragment;

    RoomStateEventConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void accept(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 18829).isSupported) {
            return;
        }
        fragment.onEvent((BooleanEvent) o);
    }
}
