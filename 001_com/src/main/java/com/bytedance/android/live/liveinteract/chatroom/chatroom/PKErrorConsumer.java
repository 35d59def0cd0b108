/*
 * Rx error consumer that forwards each Throwable to the widget's handleThrowable through the
 * IWidget interface.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PKErrorConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final LinkPKWidget widget;

    PKErrorConsumer(LinkPKWidget linkPKWidget) {
        this.widget = linkPKWidget;
    }

    @Override
    public final void accept(Object obj) {
        // The emitted object is cast to Throwable, so this consumer fits only an error channel.
        // Any other type throws ClassCastException.
        if (!PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 10690).isSupported) {
            ((IWidget) this.widget).handleThrowable((Throwable) obj);
        }
    }
}
