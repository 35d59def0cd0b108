/*
 * Serves an event node's parameter map under several accessor names, while getData returns that
 * same map or null when it is empty.
 */
package com.bytedance.android.livesdk.analytics.filter;

import com.bytedance.android.livesdk.analytics.node.EventNode;

import java.util.Map;

/** An EventNode read as the filter of an event's parameters. */
public class EventFilter extends com.bytedance.android.livesdk.analytics.node.EventMapNode implements LogFilter {
    /**
     * Goes through getParams, so a subclass that overrides getParams changes this result too.
     */
    public Map<String, String> getMap() {
        return getParams();
    }

    public Map<String, String> getParams() {
        return getParamMap();
    }

    public Map<String, String> getProperties() {
        return getParamMap();
    }

    @Override
    public Map<String, String> getData() {
        Map<String, String> params = getParamMap();
        return params == null || params.isEmpty() ? null : params;
    }
}
