/*
 * Adapts an RxJava Consumer to the owning fragment. Each accepted item is cast to UserProfileEvent
 * and passed to the fragment's onEvent, unless a Robust patch handles the call first.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AbsInteractionEventConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AbsInteractionFragment fragment;

    AbsInteractionEventConsumer(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object param) {
        if (PatchProxy.proxy(new Object[] {param}, this, changeQuickRedirect, false, 21086).isSupported) {
            return;
        }
        // An item that is not a UserProfileEvent throws ClassCastException here.
        this.fragment.onEvent((UserProfileEvent) param);
    }
}
