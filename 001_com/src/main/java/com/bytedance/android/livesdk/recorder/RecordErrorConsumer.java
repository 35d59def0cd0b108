/*
 * The error side of the delayed start in LiveRecordController.startRecording: any Throwable from
 * that stream reaches the listener as error -100 through notifyError.
 */
package com.bytedance.android.livesdk.recorder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RecordErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveRecordController controller;

    RecordErrorConsumer(LiveRecordController liveRecordController) {
        this.controller = liveRecordController;
    }

    @Override
    public final void accept(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 38068).isSupported) {
            LiveRecordController liveRecordController = this.controller;
            Throwable th = (Throwable) o;
            if (!PatchProxy.proxy(new Object[]{th}, liveRecordController, LiveRecordController.patchRedirect, false, 38074).isSupported) {
                // Only the message survives; the new Exception drops the original type, cause and
                // stack trace.
                liveRecordController.notifyError(-100, new Exception(th.getMessage()));
            }
        }
    }
}
