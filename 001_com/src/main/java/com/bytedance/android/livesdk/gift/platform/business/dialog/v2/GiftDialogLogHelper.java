/*
 * Static helpers that each build a fresh string map and track one named click event.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.HashMap;

/**
 * The gift panel's click events: a gift group picked, the noble page's operation banner tapped.
 */
public final class GiftDialogLogHelper {
    /**
     * Only static methods; no instances.
     */
    private GiftDialogLogHelper() {
    }

    public static void logGroupClick(Room room, GiftItemBase item, int groupCount) {
        HashMap<String, String> params = new HashMap<>();
        // A missing room or item is logged as an empty string, not as 0 as in GiftDialogHelper.
        params.put("room_id", room != null ? String.valueOf(room.getId()) : "");
        params.put("gift_id", item != null ? String.valueOf(item.getId()) : "");
        params.put("group_count", String.valueOf(groupCount));
        EventTracker.getInstance().track("livesdk_gift_group_click", params);
    }

    public static void logOperationClick(String schemeUrl) {
        HashMap<String, String> params = new HashMap<>();
        // A null scheme is logged as an empty string.
        params.put("scheme", schemeUrl != null ? schemeUrl : "");
        EventTracker.getInstance().track("livesdk_gift_operation_click", params);
    }
}
