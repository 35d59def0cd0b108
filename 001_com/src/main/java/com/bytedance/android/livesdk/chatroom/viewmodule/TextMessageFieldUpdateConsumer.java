/*
 * Copies the visible flag of each PlayerVisibilityEvent into the widget's
 * messageConfig.isPlayerVisible, so that setting always holds the latest event's value.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.event.PlayerVisibilityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TextMessageFieldUpdateConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final TextMessageWidget widget;

    TextMessageFieldUpdateConsumer(TextMessageWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24389).isSupported) {
            return;
        }
        PlayerVisibilityEvent playerVisibilityEvent = (PlayerVisibilityEvent) obj;
        // Overwrites rather than toggles: only the last event counts, and repeated events with the
        // same value change nothing.
        this.widget.messageConfig.isPlayerVisible = playerVisibilityEvent.visible;
    }
}
