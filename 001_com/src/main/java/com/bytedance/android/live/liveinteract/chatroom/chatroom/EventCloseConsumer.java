/*
 * Receives every JsBridgeEvent posted on the EventBus. PkRandomMatchWidget.bindView subscribes it
 * for the lifetime of the widget's LifecycleOwner, and it asks the widget's listener to close.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.bytedance.android.live.browser.jsbridge.event.JsBridgeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class EventCloseConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final PkRandomMatchWidget owner;

    EventCloseConsumer(PkRandomMatchWidget owner) {
        this.owner = owner;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10811).isSupported) {
            PkRandomMatchWidget pkRandomMatchWidget = this.owner;
            JsBridgeEvent jsBridgeEvent = (JsBridgeEvent) obj;
            if (!PatchProxy.proxy(new Object[]{jsBridgeEvent}, pkRandomMatchWidget, PkRandomMatchWidget.patchRedirect, false, 10850).isSupported) {
                // It acts only while the widget's root view is visible (0 is View.VISIBLE) and a
                // listener was given. The event's contents are never read, so any JsBridgeEvent
                // qualifies.
                if (pkRandomMatchWidget.rootView.getVisibility() == 0 && pkRandomMatchWidget.listener != null) {
                    pkRandomMatchWidget.listener.onRequestClose();
                }
            }
        }
    }
}
