/*
 * Rx consumer that casts each emitted item to RoomStatusEvent and forwards it to the fragment's
 * onEvent overload for that type. Other types throw ClassCastException, and an installed patch
 * reporting isSupported replaces the call.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.chatroom.event.RoomStatusEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RoomStatusEventConsumer implements Consumer {
    private final GameInteractionFragment fragment;

    RoomStatusEventConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void accept(final Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 18828).isSupported) {
            return;
        }
        fragment.onEvent((RoomStatusEvent) o);
    }
}
