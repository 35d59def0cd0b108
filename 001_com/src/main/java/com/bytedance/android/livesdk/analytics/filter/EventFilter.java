package com.bytedance.android.livesdk.analytics.filter;

import com.bytedance.android.livesdk.analytics.node.EventNode;

import java.util.Map;

/** An EventNode read as the filter of an event's parameters. */
public class EventFilter extends com.bytedance.android.livesdk.analytics.node.EventMapNode {
    public Map<String, String> getParams() {
        return getParamMap();
    }

    public Map<String, String> getProperties() {
        return getParamMap();
    }
}
