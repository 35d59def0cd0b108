/*
 * The success side of the delayed start. When the delay fires, it starts the controller's recorder
 * on the resolved output path with the controller's Config and recordType, and registers a
 * RecorderEventForwarder for the recorder's events.
 */
package com.bytedance.android.livesdk.recorder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RecordStartConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveRecordController controller;
    private final String path;

    RecordStartConsumer(LiveRecordController liveRecordController, String str) {
        this.controller = liveRecordController;
        this.path = str;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 38067).isSupported) {
            LiveRecordController liveRecordController = this.controller;
            String outputPath = this.path;
            // The emitted Integer has no role beyond triggering the start.
            Integer value = (Integer) obj;
            if (!PatchProxy.proxy(new Object[]{outputPath, value}, liveRecordController, LiveRecordController.patchRedirect, false, 38079).isSupported) {
                // Config and recordType are read at this moment, so a setConfig call made during
                // the 500 ms delay is picked up.
                liveRecordController.recorderManager.start(outputPath, new RecorderEventForwarder(liveRecordController), liveRecordController.config, liveRecordController.recordType);
            }
        }
    }
}
