package com.bytedance.android.livesdk.analytics.node;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A source of event parameters that EventTracker keeps under a key class (Room.class,
 * ReportBuilder.class...): an event that names the key gets these parameters.
 */
public class EventNode {
    private final Map<String, String> params = new ConcurrentHashMap<>();

    public Map<String, String> getParamMap() {
        return params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getMap() {
        return params;
    }

    /** Copies this node's parameters into {@code target}, keeping the keys it already has. */
    public void fill(Map<String, String> target) {
        if (target == null) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!target.containsKey(entry.getKey())) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
