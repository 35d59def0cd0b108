package com.bytedance.android.livesdk.log.filter;

import com.bytedance.android.livesdk.analytics.node.EventNode;
import com.bytedance.android.livesdk.analytics.EventTracker;

/** An event's link parameters: those kept under this class in the tracker, handed with the event. */
public class LinkInfoLog extends EventNode {
    public LinkInfoLog() {
        EventTracker.getInstance().getFilter(LinkInfoLog.class).fill(getParamMap());
    }
}
