/*
 * Runnable that starts recording on the given LiveRecordWidget, but only when it is not already
 * recording and its view is still valid.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecordWidgetUpdateTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final LiveRecordWidget widget;

    RecordWidgetUpdateTask(LiveRecordWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23792).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], widget, LiveRecordWidget.patchRedirect, false, 23831).isSupported
                && !widget.isRecording && widget.isViewValid()) {
            widget.startRecord();
        }
    }
}
