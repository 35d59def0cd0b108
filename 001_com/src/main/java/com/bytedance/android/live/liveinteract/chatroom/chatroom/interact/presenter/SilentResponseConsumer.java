/*
 * A single shared instance whose accept does nothing with the value it receives, usable wherever
 * RxJava requires a Consumer but an emission needs no handling.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SilentResponseConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer instance = new SilentResponseConsumer();

    private SilentResponseConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12037).isSupported) {
        }
    }
}
