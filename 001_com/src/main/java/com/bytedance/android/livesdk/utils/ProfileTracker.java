package com.bytedance.android.livesdk.utils;

import com.bytedance.android.livesdk.analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

/** Logs what the viewer does on a profile card (EventTracker), with where the card was opened. */
public class ProfileTracker {
    /**
     * A click on the card's follow: the card's owner, the card's source and place, whether the card
     * is the anchor's, the room's entry and whether the user is the linked guest of another room.
     */
    public void trackProfileClick(boolean fromBottom, long ownerId, String source, boolean isAnchor, int position, String enterFrom, boolean isCrossRoom) {
        Map<String, String> params = new HashMap<>();
        params.put("from_bottom", fromBottom ? "1" : "0");
        params.put("to_user_id", String.valueOf(ownerId));
        params.put("source", source == null ? "" : source);
        params.put("is_anchor", isAnchor ? "1" : "0");
        params.put("position", String.valueOf(position));
        params.put("enter_from", enterFrom == null ? "" : enterFrom);
        params.put("is_cross_room", isCrossRoom ? "1" : "0");
        EventTracker.getInstance().sendLog("livesdk_profile_follow", params);
    }
}
