/*
 * Routes each gift event to the landscape danmaku widget, which must have barrageEnabled set. A
 * visible event is shown at once. A hidden combo event is batched by gift key and flushed by
 * DelayedDanmakuFlusher through batchTimer. Any other hidden event waits in pendingEvents until
 * PendingDanmakuFlusher runs through pendingTimer. The consumer changes the widget's maps and
 * disposables directly, and the two flushers clear those same maps.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.event.GiftInfoEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BarrageEventConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LandscapeDanmakuBarrageWidget widget;

    BarrageEventConsumer(LandscapeDanmakuBarrageWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        // When a registered patch reports isSupported, the patch has handled the call and the body
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23677).isSupported) {
            return;
        }
        GiftInfoEvent event = (GiftInfoEvent) obj;
        // With barrageEnabled false the event is dropped, not queued.
        if (!PatchProxy.proxy(new Object[]{event}, widget, LandscapeDanmakuBarrageWidget.changeQuickRedirect, false, 23692).isSupported && widget.barrageEnabled) {
            if (event.isCombo()) {
                if (!PatchProxy.proxy(new Object[]{event}, widget, LandscapeDanmakuBarrageWidget.changeQuickRedirect, false, 23691).isSupported) {
                    // Cancels the earlier flush subscription so only one is live. A new one is
                    // created below only when the event is stored.
                    if (widget.batchDisposable != null) {
                        widget.batchDisposable.dispose();
                    }
                    // an event with a new key flushes the batch collected so far
                    if (!widget.batchedEvents.isEmpty() && !widget.batchedEvents.containsKey(event.getGiftUniqueKey())) {
                        // Example: the batch holds key A and key B arrives, so A is shown, the map
                        // is cleared, then B is stored. If A arrives again, nothing is flushed.
                        for (String key : widget.batchedEvents.keySet()) {
                            widget.showBarrage(widget.batchedEvents.get(key));
                        }
                        widget.batchedEvents.clear();
                    }
                    if (event.isVisible()) {
                        widget.showBarrage(event);
                        return;
                    }
                    // Putting an existing key replaces the earlier event, so only the latest combo
                    // per gift is kept.
                    widget.batchedEvents.put(event.getGiftUniqueKey(), event);
                    widget.batchDisposable = widget.batchTimer.subscribe(new DelayedDanmakuFlusher(widget));
                }
                return;
            }
            if (event.isVisible()) {
                widget.showBarrage(event);
                return;
            }
            if (!PatchProxy.proxy(new Object[]{event}, widget, LandscapeDanmakuBarrageWidget.changeQuickRedirect, false, 23700).isSupported) {
                if (widget.pendingDisposable != null) {
                    widget.pendingDisposable.dispose();
                }
                // Same key replacement as the batch map, and the timer is again restarted per
                // event.
                widget.pendingEvents.put(event.getGiftUniqueKey(), event);
                widget.pendingDisposable = widget.pendingTimer.subscribe(new PendingDanmakuFlusher(widget));
            }
        }
    }
}
