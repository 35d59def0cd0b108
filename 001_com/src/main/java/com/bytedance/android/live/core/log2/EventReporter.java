/*
 * Sends reports on the live SDK's services to the host's log. Every public method ends in the
 * six-argument send, which flattens up to two JSON objects and one map into a single string map,
 * adds the status and duration under fixed keys, and logs it as an event named after the service.
 * Most overloads differ only in name: a JSON extra is passed as the category and a map as the
 * extra. Nothing is sent when no IHostLog is registered or the service name is null.
 */
package com.bytedance.android.live.core.log2;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reports how the live SDK's services do: a service name, a status (0 ok, else the failure), a
 * duration where one was measured, and extra values. Each report goes to the host's log
 * (IHostLog) as an event named after the service.
 */
public final class EventReporter {
    private EventReporter() {
    }

    private static void send(String service, Integer status, Long duration, JSONObject category, Map<String, ?> extra) {
        send(service, status, duration, category, null, extra);
    }

    private static void send(String service, Integer status, Long duration, JSONObject category, JSONObject metrics,
            Map<String, ?> extra) {
        IHostLog log = ServiceManager.getService(IHostLog.class);
        // The check comes before any parameters are built, so a missing log service or a null name
        // costs nothing and fails silently.
        if (log == null || service == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Category keys are put in first, then metrics, then the extra map, so a later source
        // overwrites an equal key from an earlier one.
        for (JSONObject json : new JSONObject[]{category, metrics}) {
            if (json == null) {
                continue;
            }
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Each value is turned into text; nested objects and arrays become their JSON
                // text.
                params.put(key, String.valueOf(json.opt(key)));
            }
        }
        if (extra != null) {
            for (Map.Entry<String, ?> entry : extra.entrySet()) {
                // A null value becomes the text "null". For example, the exception report with a
                // null throwable logs "exception" = "null".
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Status and duration are put in last, so they win over any "status" or "duration" key in
        // the extras. For example, an extra {"status":"x"} with status 1 logs "status" = "1".
        if (status != null) {
            params.put("status", String.valueOf(status));
        }
        // Only the duration methods pass a duration. reportDuration alone passes a null status, so
        // its event has no "status" key.
        if (duration != null) {
            params.put("duration", String.valueOf(duration));
        }
        log.logEvent(service, params);
    }

    public static void report(String service, int status, JSONObject extra) {
        send(service, status, null, extra, null);
    }

    /** A report with the measured values ({@code metrics}) and the extra values apart. */
    public static void report(String service, int status, JSONObject metrics, JSONObject extra) {
        // Extra goes in the category slot and metrics after it, so a metric overwrites an extra
        // value with the same key.
        send(service, status, null, extra, metrics, null);
    }

    public static void report(String service, int status, Map<String, ?> extra) {
        send(service, status, null, null, extra);
    }

    /** Reports an exception under the service "ttlive_exception". */
    public static void report(Throwable throwable, String message) {
        Map<String, String> extra = new HashMap<>();
        extra.put("message", message);
        extra.put("exception", throwable == null ? null : throwable.toString());
        // Status 1 is nonzero, which marks the report as a failure.
        send("ttlive_exception", 1, null, null, extra);
    }

    public static void reportStatus(String service, int status, JSONObject extra) {
        send(service, status, null, extra, null);
    }

    public static void reportStatus(String service, int status, Map<String, ?> extra) {
        send(service, status, null, null, extra);
    }

    public static void monitorStatus(String service, int status, Map<String, ?> extra) {
        send(service, status, null, null, extra);
    }

    public static void monitorStatus(String service, int status, JSONObject extra) {
        send(service, status, null, extra, null);
    }

    /** A measured duration of a service with its status (the effect module's reports, as {@code LiveMonitor}). */
    public static void monitorDuration(String service, int status, long duration, JSONObject extra) {
        send(service, status, duration, extra, null);
    }

    public static void monitorStatusAndDuration(String service, int status, long duration, Map<String, ?> extra) {
        send(service, status, duration, null, extra);
    }

    public static void reportDuration(String service, long duration, JSONObject extra) {
        send(service, null, duration, extra, null);
    }

    public static void reportStatusAndDuration(String service, int status, long duration, JSONObject extra) {
        send(service, status, duration, extra, null);
    }

    public static void reportJson(String service, int status, JSONObject extra) {
        send(service, status, null, extra, null);
    }

    public static void reportLive(String service, int status, JSONObject extra) {
        send(service, status, null, extra, null);
    }

    public static void reportDefault(String service, int status, JSONObject extra) {
        send(service, status, null, extra, null);
    }

    public static void reportMap(String service, int status, Map<String, ?> extra) {
        send(service, status, null, null, extra);
    }

    public static void reportWithMap(String service, int status, Map<String, ?> extra) {
        send(service, status, null, null, extra);
    }
}
