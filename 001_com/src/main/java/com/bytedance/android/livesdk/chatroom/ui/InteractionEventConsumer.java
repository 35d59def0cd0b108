/*
 * RxJava consumer that casts each item to InteractionEvent and delivers it to the fragment's
 * onEvent overload for that type, so the fragment receives it through a method typed for that
 * event class.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.chatroom.event.InteractionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InteractionEventConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final AbsInteractionFragment fragment;

    InteractionEventConsumer(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 21105).isSupported) {
            return;
        }
        // Any item that is not an InteractionEvent makes this cast throw ClassCastException inside
        // accept.
        this.fragment.onEvent((InteractionEvent) obj);
    }
}
