/*
 * Feeds each emitted ToolbarButtonRecord into LiveToolbarWidget.handleButtonRecord, letting an
 * RxJava stream of button changes drive the widget.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarWidgetConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveToolbarWidget widget;

    ToolbarWidgetConsumer(LiveToolbarWidget liveToolbarWidget) {
        this.widget = liveToolbarWidget;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25234).isSupported) {
            return;
        }
        // Any value other than a ToolbarButtonRecord fails the cast. The widget decides what the
        // record's visible flag means.
        this.widget.handleButtonRecord((ToolbarListener.ToolbarButtonRecord) obj);
    }
}
