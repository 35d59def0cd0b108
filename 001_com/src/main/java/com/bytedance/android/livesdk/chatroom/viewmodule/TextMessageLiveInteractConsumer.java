/*
 * Routes each stream value, cast to StateHolder, to the matching onEvent overload of
 * TextMessageWidget; a value of another type throws ClassCastException.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.live.liveinteract.api.model.state.StateHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TextMessageLiveInteractConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final TextMessageWidget widget;

    TextMessageLiveInteractConsumer(TextMessageWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        // The redirect, when it supports the call, replaces the forwarding entirely.
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24385).isSupported) {
            return;
        }
        this.widget.onEvent((StateHolder) obj);
    }
}
