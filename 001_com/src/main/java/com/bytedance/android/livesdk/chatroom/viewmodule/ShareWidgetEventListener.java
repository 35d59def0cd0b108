/*
 * Observer2 callback that passes each ShareObserverEvent, together with the LiveShareWidget's room
 * and data center, to ShareUtils.handleShareEvent.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.live.base.model.share.ShareObserverEvent;
import com.bytedance.android.livesdk.observable.Observer2;
import com.bytedance.android.livesdk.utils.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareWidgetEventListener implements Observer2 {

    public static ChangeQuickRedirect patchRedirect;
    private final LiveShareWidget widget;

    ShareWidgetEventListener(LiveShareWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onChanged2(Object shareObserver) {
        if (PatchProxy.proxy(new Object[]{shareObserver}, this, patchRedirect, false, 23917).isSupported) {
            return;
        }
        // The event is cast without a check. room and dataCenter are read from the widget when
        // each event arrives, so their current values are used.
        ShareObserverEvent event = (ShareObserverEvent) shareObserver;
        if (!PatchProxy.proxy(new Object[]{event}, widget, LiveShareWidget.patchRedirect, false, 23936).isSupported) {
            ShareUtils.handleShareEvent(event, widget.room, widget.dataCenter);
        }
    }
}
