/*
 * Passes every item from an RxJava stream to the fragment's handleChatroomActionEvent after
 * casting it to ChatroomActionEvent, so the fragment only needs to supply this object as the
 * subscriber.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ChatroomActionEventConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameInteractionFragment fragment;

    ChatroomActionEventConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // When PatchProxy reports the call as supported, it returns before the fragment sees the
        // event.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18839).isSupported) {
            return;
        }
        this.fragment.handleChatroomActionEvent((ChatroomActionEvent) obj);
    }
}
