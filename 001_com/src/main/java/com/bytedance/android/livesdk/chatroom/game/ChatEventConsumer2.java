/*
 * Forwards each item from an Rx stream to the owning GameInteractionFragment. A PatchProxy check
 * runs first, and when an installed hot patch reports isSupported it has handled the call and the
 * fragment is never reached.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.chatroom.event.ChatroomEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that passes ChatroomEvent items to the matching onEvent overload. Other types throw
 * ClassCastException.
 */
public final class ChatEventConsumer2 implements Consumer {
    /**
     * The fragment whose ChatroomEvent handler receives every item.
     */
    private final GameInteractionFragment fragment;

    ChatEventConsumer2(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void accept(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 18821).isSupported) {
            return;
        }
        fragment.onEvent((ChatroomEvent) data);
    }
}
