/*
 * Consumer that forwards each item it receives to the LiveToolbarWidget given at construction by
 * calling onToolbarOrderedItem, unless a PatchProxy patch claims the call. Items must be
 * ToolbarListener.ToolbarOrderedItem; any other type fails the cast with ClassCastException.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarUpdateConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveToolbarWidget widget;

    ToolbarUpdateConsumer(LiveToolbarWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25235).isSupported) {
            this.widget.onToolbarOrderedItem((ToolbarListener.ToolbarOrderedItem) obj);
        }
    }
}
