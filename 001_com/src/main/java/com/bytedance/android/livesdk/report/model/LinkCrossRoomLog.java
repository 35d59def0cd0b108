package com.bytedance.android.livesdk.report.model;

import com.bytedance.android.livesdk.analytics.node.EventNode;

/** A cross-room link's event parameters: its channel, PK and rival, as the link's events report them. */
public class LinkCrossRoomLog extends EventNode {
    public LinkCrossRoomLog(long channelId, long pkId, long rivalUserId, int connectionType) {
        getParamMap().put("channel_id", String.valueOf(channelId));
        getParamMap().put("pk_id", String.valueOf(pkId));
        getParamMap().put("opponent_user_id", String.valueOf(rivalUserId));
        getParamMap().put("connection_type", String.valueOf(connectionType));
    }
}
