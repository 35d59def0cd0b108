/*
 * Adapts an RxJava stream of ChatroomActionEvent items for the fragment by casting each item and
 * calling handleChatroomActionEvent rather than an onEvent overload.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ChatroomActionEventConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final AbsInteractionFragment fragment;

    ChatroomActionEventConsumer(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // When a hot patch installed in quickRedirect reports isSupported, it has handled the call
        // and the fragment is skipped.
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 21103).isSupported) {
            return;
        }
        this.fragment.handleChatroomActionEvent((ChatroomActionEvent) obj);
    }
}
