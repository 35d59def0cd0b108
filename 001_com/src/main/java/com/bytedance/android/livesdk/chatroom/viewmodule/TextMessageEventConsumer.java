/*
 * Passes each stream value to TextMessageWidget.onEvent cast as TextMessageEvent, which picks the
 * overload for text-message events; another type throws ClassCastException.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.event.TextMessageEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TextMessageEventConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final TextMessageWidget widget;

    TextMessageEventConsumer(TextMessageWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        // A redirect supporting the call stops the event from reaching the widget.
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24383).isSupported) {
            return;
        }
        this.widget.onEvent((TextMessageEvent) obj);
    }
}
