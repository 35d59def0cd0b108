/*
 * RxJava consumer that passes each RoomEvent from a stream to the owning fragment's onEvent
 * handler, unless a patch on redirect handles the call.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.chatroom.event.RoomEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class RoomEventConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    /**
     * A strong reference, kept for as long as this consumer exists.
     */
    private final AbsInteractionFragment fragment;

    RoomEventConsumer(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 21161);
        if (proxy.isSupported) {
            return;
        }
        // An item that is not a RoomEvent throws ClassCastException here.
        this.fragment.onEvent((RoomEvent) obj);
    }
}
