/*
 * A shared no-op Consumer: accept does nothing with its value beyond the PatchProxy check, so a
 * subscription can pass it where a callback is required and drop what arrives.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SilentConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer instance = new SilentConsumer();

    private SilentConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12039).isSupported) {
        }
    }
}
