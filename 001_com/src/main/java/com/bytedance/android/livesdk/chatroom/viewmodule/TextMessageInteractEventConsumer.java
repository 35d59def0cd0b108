/*
 * Routes each FlagHolder from its stream to the FlagHolder overload of TextMessageWidget.onEvent;
 * the cast both picks that overload and rejects other types with ClassCastException.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.live.liveinteract.api.model.holder.FlagHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TextMessageInteractEventConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final TextMessageWidget widget;

    TextMessageInteractEventConsumer(TextMessageWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        // Returns early without touching the widget when the redirect supports the call.
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24384).isSupported) {
            return;
        }
        this.widget.onEvent((FlagHolder) obj);
    }
}
