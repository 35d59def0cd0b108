/*
 * Sends each EventMarker from its stream to TextMessageWidget.onEvent; the cast selects the
 * EventMarker overload at compile time, so changing the cast changes which handler runs.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.event.EventMarker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TextMessageMarkerEventConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final TextMessageWidget widget;

    TextMessageMarkerEventConsumer(TextMessageWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        // Skips forwarding when the redirect supports the call.
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24388).isSupported) {
            return;
        }
        this.widget.onEvent((EventMarker) obj);
    }
}
