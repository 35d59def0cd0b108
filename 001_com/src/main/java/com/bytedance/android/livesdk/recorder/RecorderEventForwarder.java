/*
 * Registered with IRecorderManager.start to turn recorder callbacks into RecordListener calls on
 * the owning LiveRecordController. Errors go through notifyError with the recorder's own code.
 * Start and stop go straight to the listener when one is set, and the stop string is passed
 * through unchanged. Each callback is offered to the patch hook twice, first here and then at the
 * controller.
 */
package com.bytedance.android.livesdk.recorder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.avframework.livestreamv2.recorder.IRecorderManager;

public final class RecorderEventForwarder implements IRecorderManager.IRecorderListener {
    public static ChangeQuickRedirect patchRedirect;
    final LiveRecordController controller;

    RecorderEventForwarder(LiveRecordController liveRecordController) {
        this.controller = liveRecordController;
    }

    /**
     * Recorder error codes are passed through as they are, next to the -1 and -100 that the
     * controller produces itself.
     */
    public final void onRecorderError(int i, Exception exc) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i), exc}, this, patchRedirect2, false, 38069).isSupported) {
            this.controller.notifyError(i, exc);
        }
    }

    public final void onRecorderStarted() {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect2, false, 38070).isSupported) {
            LiveRecordController liveRecordController = this.controller;
            ChangeQuickRedirect patchRedirect3 = LiveRecordController.patchRedirect;
            // The listener is read when the callback arrives, so a listener set after the start
            // still receives these events.
            if (!PatchProxy.proxy(new Object[0], liveRecordController, patchRedirect3, false, 38077).isSupported && liveRecordController.listener != null) {
                liveRecordController.listener.onStarted();
            }
        }
    }

    public final void onRecorderStoped(String str) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{str}, this, patchRedirect2, false, 38071).isSupported) {
            LiveRecordController liveRecordController = this.controller;
            ChangeQuickRedirect patchRedirect3 = LiveRecordController.patchRedirect;
            if (!PatchProxy.proxy(new Object[]{str}, liveRecordController, patchRedirect3, false, 38082).isSupported && liveRecordController.listener != null) {
                liveRecordController.listener.onStopped(str);
            }
        }
    }
}
