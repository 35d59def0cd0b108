/*
 * Both reports go through one background executor and reach the host only through the IHostLog
 * service. When that service is missing, the event is dropped without error.
 */
package com.bytedance.android.livesdk.performance;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.livesdkapi.service.ILivePerformanceManager;
import com.bytedance.android.livesdkapi.service.PerformanceManagerKey;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The live SDK's performance reports: a room's frame rate, with what was showing, goes to the
 * host's event log off the caller's thread (ReportFpsTask), and so does each scene opened whose
 * performance is watched (a panel, a page).
 */
public final class LivePerformanceManager implements ILivePerformanceManager, PerformanceManagerKey {
    static final String FPS_EVENT = "livesdk_fps";
    static final String SCENE_EVENT = "livesdk_performance_scene";
    /**
     * A single thread runs the reports one at a time, in the order they were submitted, away from
     * the caller's thread.
     */
    private static final ExecutorService REPORTER = Executors.newSingleThreadExecutor();

    public void reportFps(double fps, JSONObject payload) {
        REPORTER.execute(new ReportFpsTask(this, fps, payload));
    }

    @Override
    public void monitorPerformance(String scene) {
        REPORTER.execute(() -> {
            IHostLog log = ServiceManager.getService(IHostLog.class);
            // With no host log service registered, the scene is not reported.
            if (log != null) {
                Map<String, String> params = new HashMap<>();
                params.put("scene", scene);
                log.logEvent(SCENE_EVENT, params);
            }
        });
    }

    /**
     * Builds the frame-rate event: the rate as text, then every key of the payload with its value
     * read through optString.
     */
    void _lambda$reportFps$1$LivePerformanceManager(double fps, JSONObject payload) {
        IHostLog log = ServiceManager.getService(IHostLog.class);
        if (log == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // For example, 58.5 becomes "58.5". A payload key named fps would replace this entry,
        // since the payload is copied after it.
        params.put("fps", String.valueOf(fps));
        // A null payload sends the rate alone.
        if (payload != null) {
            for (Iterator<String> keys = payload.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, payload.optString(key));
            }
        }
        log.logEvent(FPS_EVENT, params);
    }
}
