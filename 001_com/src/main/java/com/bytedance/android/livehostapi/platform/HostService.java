package com.bytedance.android.livehostapi.platform;

import com.bytedance.android.livehostapi.platform.provider.IHostRouterProvider;

import java.util.HashMap;
import java.util.Map;

/** The host's event log as the SDK's pages and bridges report to it. */
public interface HostService extends IHostRouterProvider {
    void logEvent(String event, Map<String, String> params);

    /** Like {@link #logEvent}; values that are not strings are logged as their text. */
    default void sendEvent(String event, Map<String, ?> params) {
        Map<String, String> texts = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                texts.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        logEvent(event, texts);
    }
}
