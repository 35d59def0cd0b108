/*
 * Shows or hides the OBS danmaku widget's content view for each BarrageVisibilityEvent from an
 * RxJava stream. The widget-level hook reads that widget's robustRedirect field rather than a
 * changeQuickRedirect field.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.event.BarrageVisibilityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class OBSDanmakuBarrageVisibilityConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final OBSDanmakuBarrageWidget widget;

    OBSDanmakuBarrageVisibilityConsumer(OBSDanmakuBarrageWidget oBSDanmakuBarrageWidget) {
        this.widget = oBSDanmakuBarrageWidget;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 24111).isSupported) {
            return;
        }
        OBSDanmakuBarrageWidget widget = this.widget;
        BarrageVisibilityEvent event = (BarrageVisibilityEvent) obj;
        if (!PatchProxy.proxy(new Object[]{event}, widget, OBSDanmakuBarrageWidget.robustRedirect, false, 24129).isSupported) {
            // A hidden event makes the view INVISIBLE, not GONE, so it keeps its measured size.
            // Any other event makes it VISIBLE again.
            if (event.hidden) {
                widget.contentView.setVisibility(View.INVISIBLE);
                return;
            }
            widget.contentView.setVisibility(View.VISIBLE);
        }
    }
}
