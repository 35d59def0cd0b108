package com.bytedance.android.livesdk.analytics.model;

import com.bytedance.android.livesdk.analytics.node.EventNode;

/** A follow event's parameters: where the follow came from and whom it follows. */
public class FollowLog extends EventNode {
    public FollowLog(String followType, long toUserId) {
        getParamMap().put("follow_type", followType == null ? "" : followType);
        getParamMap().put("to_user_id", String.valueOf(toUserId));
    }
}
