/*
 * Forwards each ChatroomActionEvent from an RxJava stream to
 * LiveAudienceEndFragment.onActionEvent, unless Robust's PatchProxy reports a patch for this
 * method.
 */
package com.bytedance.android.livesdk.chatroom.end;

import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AudienceEndEventConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final LiveAudienceEndFragment fragment;

    AudienceEndEventConsumer(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        if (PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 18586).isSupported) {
            return;
        }
        // The cast throws ClassCastException if the stream emits any other type.
        this.fragment.onActionEvent((ChatroomActionEvent) obj);
    }
}
