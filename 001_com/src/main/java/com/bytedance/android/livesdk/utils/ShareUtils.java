package com.bytedance.android.livesdk.utils;

import com.bytedance.android.live.base.model.share.ShareObserverEvent;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.HashMap;
import java.util.Map;

/** What the room does with the shares that the host's share reports. */
public final class ShareUtils {
    private ShareUtils() {
    }

    /**
     * A successful share of this room is logged ("livesdk_share", with the platform and whether the
     * sharer is the anchor); a failed share, or one of another room, is not.
     */
    public static void handleShareEvent(ShareObserverEvent event, Room room, DataCenter dataCenter) {
        if (event == null || room == null || !event.success || event.roomId != room.getId()) {
            return;
        }
        boolean isAnchor = dataCenter != null && dataCenter.get("data_is_anchor", Boolean.FALSE);
        Map<String, String> params = new HashMap<>();
        params.put("room_id", String.valueOf(room.getId()));
        params.put("share_platform", event.platform == null ? "" : event.platform);
        params.put("is_anchor", isAnchor ? "1" : "0");
        EventTracker.getInstance().sendLog("livesdk_share", params, Room.class);
    }
}
