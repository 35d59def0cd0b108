package com.bytedance.android.livesdk.log;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.log.LogCategory;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Sends the live SDK's log events through {@link EventTracker}. */
public class LiveLogger {
    private static final LiveLogger INSTANCE = new LiveLogger();

    public static LiveLogger getInstance() {
        return INSTANCE;
    }

    /** Sends the event with its params; each of nodes names a tracker node whose params are added. */
    public void sendLog(String event, Map<String, String> params, Object... nodes) {
        EventTracker.getInstance().sendLog(event, params, nodes);
    }

    public void sendSimpleLog(String event, Object... nodes) {
        sendLog(event, new HashMap<>(), nodes);
    }

    /** Writes a request's status (0 success, else failure) and its extra values to the live log. */
    public void logStatus(LogCategory category, String key, int status, Map<String, ?> extra) {
        Map<String, Object> values = new HashMap<>();
        if (extra != null) {
            values.putAll(extra);
        }
        values.put("status", status);
        com.bytedance.android.live.core.log.LiveLogger.log(category.priority, category.tag, key + " " + new JSONObject(values));
    }

    /** Writes a failed step (key) and its throwable to the live log under tag. */
    public void logThrowable(String tag, String key, Throwable throwable) {
        com.bytedance.android.live.core.log.LiveLogger.logWithThrowable(android.util.Log.ERROR, tag, key, throwable);
    }
}
