package com.bytedance.android.livesdk.chatroom.helper;

import android.net.Uri;
import android.os.SystemClock;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.service.HostContext;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * The refreshed feed of a "new_style" intercept: the next refresh may start, the refresh's outcome is
 * noted, and the feed's first room opens in place of where the viewer was going (the SDK's room schema,
 * with how the viewer came: "enter_from_merge", "enter_method").
 */
public final class FeedRefreshSubscriber implements Consumer<List<Room>> {
    /**
     * The url that was refreshed; it is used only in the log line.
     */
    private final String feedUrl;
    /**
     * The elapsed-realtime at which the refresh was asked for. For example, 1000 here and an
     * answer at 1350 logs "answered in 350 ms".
     */
    private final long startElapsedRealtime;
    /**
     * Entry parameters of the intercepted visit; only two of their keys are carried into the
     * schema, and the map may be null.
     */
    private final Map<String, String> params;
    private final long startTime;

    public FeedRefreshSubscriber(String feedUrl, long startElapsedRealtime, Map<String, String> params, long startTime) {
        this.feedUrl = feedUrl;
        this.startElapsedRealtime = startElapsedRealtime;
        this.params = params;
        this.startTime = startTime;
    }

    @Override
    public void accept(List<Room> rooms) {
        // Cleared first, so an empty answer or a missing handler below still lets the next refresh
        // start.
        FeedRefreshHelper.isRefreshing = false;
        // A null list counts as 0 rooms, so the noted result is never mistaken for STARTED or
        // FAILED.
        FeedRefreshHelper.recordRefresh(SystemClock.elapsedRealtime(), rooms == null ? 0 : rooms.size());
        LiveLogger.logMessage("ttlive_feed_refresh", feedUrl + " answered in "
                + (SystemClock.elapsedRealtime() - startElapsedRealtime) + " ms (asked at " + startTime + ")");
        // With no room there is nothing to open; the viewer stays where they are.
        if (rooms == null || rooms.isEmpty()) {
            return;
        }
        ILiveActionHandler handler = ServiceManager.getService(ILiveActionHandler.class);
        if (handler == null) {
            return;
        }
        // Only the first room is opened; the others are dropped.
        Uri.Builder schema = Uri.parse("sslocal://webcast_room").buildUpon()
                .appendQueryParameter("room_id", String.valueOf(rooms.get(0).getId()));
        if (params != null) {
            // Keys that are absent or null in the params are left out of the schema, not sent as
            // empty values.
            for (String key : new String[]{"enter_from_merge", "enter_method"}) {
                if (params.get(key) != null) {
                    schema.appendQueryParameter(key, params.get(key));
                }
            }
        }
        handler.handle(HostContext.getContext(), schema.build().toString());
    }
}
