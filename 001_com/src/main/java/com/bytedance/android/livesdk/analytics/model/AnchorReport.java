package com.bytedance.android.livesdk.analytics.model;

import com.bytedance.android.livesdk.analytics.node.EventNode;

/** An event about the room's anchor: where it came from and the anchor's id. */
public class AnchorReport extends EventNode {
    public AnchorReport(String source, long anchorId) {
        getParamMap().put("source", source == null ? "" : source);
        getParamMap().put("anchor_id", String.valueOf(anchorId));
    }
}
