package com.bytedance.android.livesdk.report.model;

import com.bytedance.android.livesdk.analytics.node.EventNode;

/** The mini window's events' parameters: how the room was left or taken back, and its anchor. */
public class EventParams2 extends EventNode {
    public EventParams2(String type, String anchorId) {
        getParamMap().put("type", type == null ? "" : type);
        getParamMap().put("anchor_id", anchorId == null ? "" : anchorId);
    }
}
