/*
 * Rx consumer that casts each emitted item to InteractionEvent and hands it to the fragment's
 * matching onEvent overload, so any other item type fails with ClassCastException. A PatchProxy
 * check first lets an installed patch replace the whole call.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.chatroom.event.InteractionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InteractionEventConsumer implements Consumer {
    private final GameInteractionFragment fragment;

    InteractionEventConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void accept(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 18823).isSupported) {
            return;
        }
        fragment.onEvent((InteractionEvent) data);
    }
}
