/*
 * Routes every NotifyEvent emitted by an RxJava stream to the fragment's handleNotifyEvent after a
 * cast, serving as the subscriber object for that stream.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.notify.NotifyEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NotifyEventConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameInteractionFragment fragment;

    NotifyEventConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // The body is skipped when PatchProxy reports the call as supported.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18838).isSupported) {
            return;
        }
        this.fragment.handleNotifyEvent((NotifyEvent) obj);
    }
}
