package com.bytedance.android.livesdk.feed.log;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.android.livesdk.analytics.EventTracker;

import java.util.Map;

/**
 * The feed's events, sent to the live SDK's event log with the feed's common parameters.
 */
public final class FeedLogger {
    private static final FeedLogger INSTANCE = new FeedLogger();

    private FeedLogger() {
    }

    public static FeedLogger getInstance() {
        return INSTANCE;
    }

    /** Adds what every feed event carries: the page it was sent from. */
    public void addCommonParams(Map<String, String> params, Context context) {
        if (!params.containsKey("event_page")) {
            params.put("event_page", "live");
        }
    }

    public void logEvent(String event, Map<String, String> params) {
        EventTracker.getInstance().sendLog(event, params);
    }

    /** A room entered from the feed: logged with where it was entered from. */
    public void onEnterRoom(Context context, Bundle extras) {
        Map<String, String> params = new java.util.HashMap<>();
        addCommonParams(params, context);
        if (extras != null && extras.getString("enter_from_merge") != null) {
            params.put("enter_from_merge", extras.getString("enter_from_merge"));
        }
        logEvent("livesdk_feed_enter_room", params);
    }
}
