/*
 * Refreshes the record widget's button through updateRecordButton on every ContentVisibilityEvent.
 * The event's own fields are never read; its arrival alone triggers the refresh, unless a patch
 * takes over the call.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.event.ContentVisibilityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RecordStateConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveRecordWidget widget;

    RecordStateConsumer(LiveRecordWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23788).isSupported) {
            return;
        }
        ContentVisibilityEvent event = (ContentVisibilityEvent) obj;
        if (!PatchProxy.proxy(new Object[]{event}, widget, LiveRecordWidget.changeQuickRedirect, false, 23822).isSupported) {
            widget.updateRecordButton();
        }
    }
}
