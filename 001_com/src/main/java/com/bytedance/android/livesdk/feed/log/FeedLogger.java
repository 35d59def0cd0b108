package com.bytedance.android.livesdk.feed.log;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.android.livesdk.analytics.EventTracker;

import java.util.Map;

/**
 * The feed's events, sent to the live SDK's event log with the feed's common parameters.
 */
public final class FeedLogger implements com.bytedance.android.livesdk.feed.live.IFeedService,
        com.bytedance.android.livesdk.feed.live.IFeedService.CoverRecorder {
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

    /** The feed's record of its cards' cover loads is its event log. */
    @Override
    public com.bytedance.android.livesdk.feed.live.IFeedService.CoverRecorder record() {
        return this;
    }

    /** A card's cover has shown: logged with its room, size, load time and channel. */
    @Override
    public void onCoverLoaded(Object item, com.bytedance.android.livesdkapi.depend.model.live.Room room, long size,
                              com.bytedance.android.livesdk.feed.ImageLoadRecord record, String channelId, String label,
                              com.bytedance.android.livesdk.feed.model.FeedTabInfo tab) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("room_id", room == null ? "0" : String.valueOf(room.getId()));
        params.put("size", String.valueOf(size));
        params.put("duration", String.valueOf(record == null ? -1 : record.getDuration()));
        params.put("channel_id", String.valueOf(channelId));
        params.put("label", String.valueOf(label));
        logEvent("livesdk_feed_cover_load", params);
    }
}
