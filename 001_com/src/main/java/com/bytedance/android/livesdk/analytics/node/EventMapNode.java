package com.bytedance.android.livesdk.analytics.node;

import java.util.Map;

/** An event node whose parameters its readers look at as a map ({@code params}). */
public class EventMapNode extends EventNode {
    public Map<String, String> getParams() {
        return getParamMap();
    }
}
