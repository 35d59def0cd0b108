/*
 * Runs when the widget's pending timer emits. It shows every pending, non-combo event in key-set
 * order, then clears pendingEvents so none is shown twice. The Long value only feeds the patch
 * check.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PendingDanmakuFlusher implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LandscapeDanmakuBarrageWidget widget;

    PendingDanmakuFlusher(LandscapeDanmakuBarrageWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23680).isSupported) {
            return;
        }
        Long tick = (Long) obj;
        if (!PatchProxy.proxy(new Object[]{tick}, widget, LandscapeDanmakuBarrageWidget.changeQuickRedirect, false, 23701).isSupported) {
            for (String key : widget.pendingEvents.keySet()) {
                widget.showBarrage(widget.pendingEvents.get(key));
            }
            // Clearing after the loop keeps the map unchanged while its key set is iterated.
            widget.pendingEvents.clear();
        }
    }
}
