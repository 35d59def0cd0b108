/*
 * RxJava consumer that hands each JsBridgeEvent it receives to the owning fragment's onEvent
 * overload for that type. A patch on redirect can handle the call instead.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.browser.jsbridge.event.JsBridgeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class JsBridgeEventConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final AbsInteractionFragment fragment;

    JsBridgeEventConsumer(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 21081);
        if (proxy.isSupported) {
            return;
        }
        // The cast decides which onEvent overload is called; an item of another type throws
        // ClassCastException.
        this.fragment.onEvent((JsBridgeEvent) obj);
    }
}
