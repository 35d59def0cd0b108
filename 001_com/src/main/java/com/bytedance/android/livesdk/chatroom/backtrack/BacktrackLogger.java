/*
 * Builds the anchor backtrack's analytics events and sends each one through the shared
 * EventTracker. Every event starts from the same three keys made by params: anchor, room and live
 * type. The over, download and save-draft events add the duration, and the last two also add a
 * result. No state is kept, so the methods may be called in any order.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;

import java.util.HashMap;
import java.util.Map;

/** The anchor backtrack's events: a recording started and ended, a download or draft save done or failed. */
public final class BacktrackLogger {
    /**
     * No instances: every member is static.
     */
    private BacktrackLogger() {
    }

    /**
     * Returns a new map on each call, so a caller can add its own keys without touching any other
     * event.
     */
    private static Map<String, String> params(String anchorId, String roomId, LiveMode liveMode) {
        Map<String, String> params = new HashMap<>();
        params.put("anchor_id", anchorId);
        params.put("room_id", roomId);
        // A null live mode is sent as an empty live type. Otherwise the enum name is lowercased
        // with the root locale, so the device's language can't change the letters.
        params.put("live_type", liveMode == null ? "" : liveMode.name().toLowerCase(java.util.Locale.ROOT));
        return params;
    }

    public static void logRecordStart(String anchorId, String roomId, LiveMode liveMode) {
        EventTracker.getInstance().sendLog("livesdk_anchor_backtrack_start", params(anchorId, roomId, liveMode));
    }

    /** The recording is ready; duration in milliseconds. */
    public static void logRecordOver(long duration, String anchorId, String roomId, LiveMode liveMode) {
        Map<String, String> params = params(anchorId, roomId, liveMode);
        params.put("duration", String.valueOf(duration));
        EventTracker.getInstance().sendLog("livesdk_anchor_backtrack_over", params);
    }

    public static void logDownloadResult(boolean success, long duration, String anchorId, String roomId, LiveMode liveMode) {
        logResult("livesdk_anchor_backtrack_download", success, duration, anchorId, roomId, liveMode);
    }

    public static void logSaveDraftResult(boolean success, long duration, String anchorId, String roomId, LiveMode liveMode) {
        logResult("livesdk_anchor_backtrack_save_draft", success, duration, anchorId, roomId, liveMode);
    }

    /**
     * Shared by the download and save-draft events. The duration is sent as a decimal string, and
     * the result is "success" when the flag is true and "fail" when it is false.
     */
    private static void logResult(String event, boolean success, long duration, String anchorId, String roomId, LiveMode liveMode) {
        Map<String, String> params = params(anchorId, roomId, liveMode);
        params.put("duration", String.valueOf(duration));
        params.put("result", success ? "success" : "fail");
        EventTracker.getInstance().sendLog(event, params);
    }
}
