/*
 * Runnable that captures a manager, an fps value and a JSON payload at construction. When run, it
 * passes the fps and payload to the manager's _lambda$reportFps$1$LivePerformanceManager method,
 * unless a redirect handles the call.
 */
package com.bytedance.android.livesdk.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class ReportFpsTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final LivePerformanceManager manager;
    private final double fps;
    private final JSONObject payload;

    ReportFpsTask(LivePerformanceManager manager, double fps, JSONObject payload) {
        super();
        this.manager = manager;
        this.fps = fps;
        // Only the reference is stored, so changes made to the payload before run are seen when it
        // runs.
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36257).isSupported) {
            return;
        }
        manager._lambda$reportFps$1$LivePerformanceManager(fps, payload);
    }
}
