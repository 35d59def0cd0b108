package com.bytedance.android.livesdk.analytics.node;

import com.bytedance.android.livesdk.analytics.filter.EventFilter;

/** The parameters of the room being watched ("room_id", "anchor_id"...) and the viewer's id. */
public class RoomParamProvider extends EventFilter {
    public long userId;

    /** The room's parameters, by name. */
    public java.util.Map<String, String> getRoomParamMap() {
        return getParamMap();
    }
}
