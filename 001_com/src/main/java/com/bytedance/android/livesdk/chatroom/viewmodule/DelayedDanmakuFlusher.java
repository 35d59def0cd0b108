/*
 * Runs when the widget's batch timer emits. It shows every batched combo event in key-set order,
 * then empties the batch map so a later flush cannot show them twice. The emitted Long is only
 * passed to the patch check and is otherwise unused.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DelayedDanmakuFlusher implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LandscapeDanmakuBarrageWidget widget;

    DelayedDanmakuFlusher(LandscapeDanmakuBarrageWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23679).isSupported) {
            return;
        }
        Long tick = (Long) obj;
        if (!PatchProxy.proxy(new Object[]{tick}, widget, LandscapeDanmakuBarrageWidget.changeQuickRedirect, false, 23706).isSupported) {
            for (String key : widget.batchedEvents.keySet()) {
                widget.showBarrage(widget.batchedEvents.get(key));
            }
            widget.batchedEvents.clear();
        }
    }
}
