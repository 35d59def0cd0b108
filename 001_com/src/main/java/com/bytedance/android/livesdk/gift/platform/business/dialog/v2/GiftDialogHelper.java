package com.bytedance.android.livesdk.gift.platform.business.dialog.v2;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.HashMap;
import java.util.Map;

/** What the panel does beside selecting when a viewer taps a gift cell. */
public final class GiftDialogHelper {
    private GiftDialogHelper() {
    }

    /** Logs the tap with the room and the gift; a panel opened outside a room logs room id 0. */
    public static void handleGiftClick(Room room, Gift gift) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", String.valueOf(room != null ? room.getId() : 0));
        params.put("gift_id", String.valueOf(gift.id));
        EventTracker.getInstance().sendEvent("livesdk_gift_click", params, Room.class);
    }
}
