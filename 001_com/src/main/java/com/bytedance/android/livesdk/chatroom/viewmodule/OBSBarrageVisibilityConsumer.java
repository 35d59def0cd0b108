/*
 * Shows or hides the OBS barrage widget's content view as BarrageVisibilityEvents arrive from an
 * RxJava stream.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.event.BarrageVisibilityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class OBSBarrageVisibilityConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final OBSBarrageWidget widget;

    OBSBarrageVisibilityConsumer(OBSBarrageWidget oBSBarrageWidget) {
        this.widget = oBSBarrageWidget;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 24089).isSupported) {
            return;
        }
        OBSBarrageWidget widget = this.widget;
        BarrageVisibilityEvent event = (BarrageVisibilityEvent) obj;
        if (!PatchProxy.proxy(new Object[]{event}, widget, OBSBarrageWidget.changeQuickRedirect, false, 24101).isSupported) {
            // The raw values 4 and 0 are View.INVISIBLE and View.VISIBLE. INVISIBLE keeps the
            // view's layout space, so nearby views do not shift when the barrage is hidden.
            if (event.hidden) {
                widget.contentView.setVisibility(4);
                return;
            }
            widget.contentView.setVisibility(0);
        }
    }
}
