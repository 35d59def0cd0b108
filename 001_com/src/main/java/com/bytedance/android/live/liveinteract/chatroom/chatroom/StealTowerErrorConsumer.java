/*
 * Rx error consumer that forwards each Throwable to the steal-tower widget's handleThrowable
 * through the IWidget interface.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class StealTowerErrorConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final LinkPKStealTowerWidget widget;

    StealTowerErrorConsumer(LinkPKStealTowerWidget linkPKStealTowerWidget) {
        this.widget = linkPKStealTowerWidget;
    }

    @Override
    public final void accept(Object obj) {
        // The emitted object is cast to Throwable, so this consumer fits only an error channel.
        // Any other type throws ClassCastException.
        if (!PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 10668).isSupported) {
            ((IWidget) this.widget).handleThrowable((Throwable) obj);
        }
    }
}
