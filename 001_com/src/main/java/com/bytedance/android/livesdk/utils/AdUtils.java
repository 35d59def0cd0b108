package com.bytedance.android.livesdk.utils;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.ad.IAdService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

/** The room's ad questions, asked of its data center. */
public final class AdUtils {
    private AdUtils() {
    }

    /** Whether the room's anchor is shown as an ad: only when an ad brought the viewer in (LiveAdUtils) and the host handed in an ad service that logs it. */
    public static boolean isAdAnchor(DataCenter dataCenter) {
        return (LiveAdUtils.isFromAd(dataCenter) || LiveAdUtils.isAdLiveRoom(dataCenter)) && ServiceManager.getService(IAdService.class) != null;
    }

    /** The id of the data center's room, 0 without one. */
    public static long getRoomIdFromRoom(DataCenter dataCenter) {
        Room room = dataCenter == null ? null : dataCenter.<Room>get("data_room");
        return room == null ? 0L : room.getId();
    }
}
