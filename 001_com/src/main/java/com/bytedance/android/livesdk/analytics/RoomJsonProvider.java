package com.bytedance.android.livesdk.analytics;

import com.bytedance.android.live.core.log.JsonLogger;
import com.bytedance.android.livesdk.analytics.node.EventNode;
import com.bytedance.android.livesdk.analytics.node.RoomParamProvider;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the common ids returned by getParams from the Room node in EventTracker.
 */
public final class RoomJsonProvider extends JsonLogger {
    public static ChangeQuickRedirect quickRedirect;
    private static RoomJsonProvider instance;

    private RoomJsonProvider() {
    }

    public static RoomJsonProvider getInstance() {
        synchronized (RoomJsonProvider.class) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 34626);
            if (result.isSupported) {
                return (RoomJsonProvider) result.result;
            }
            if (instance == null) {
                instance = new RoomJsonProvider();
            }
            return instance;
        }
    }

    /** Logs a room event with the room's ids (as {@link #info(String, java.util.Map)}). */
    public final void send(String tag, java.util.Map<String, ?> data) {
        info(tag, data);
    }

    @Override
    public final JSONObject getParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 34627);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject data = new JSONObject();
        // Defaults used when no room provider node is found: empty ids and user "0".
        String anchorId = "";
        String roomId = "";
        long userId = 0;
        EventNode node = EventTracker.getInstance().findNode(Room.class);
        if (node instanceof RoomParamProvider) {
            RoomParamProvider provider = (RoomParamProvider) node;
            if (provider.getParamMap().containsKey("room_id")) {
                // The cast assumes String values; a present key mapped to null makes put drop that
                // field from the JSON.
                roomId = provider.getParamMap().get("room_id");
            }
            if (provider.getParamMap().containsKey("anchor_id")) {
                anchorId = provider.getParamMap().get("anchor_id");
            }
            userId = provider.userId;
        }
        // Any JSONException is ignored and whatever was added so far is returned.
        try {
            data.put("user_id", String.valueOf(userId));
            data.put("room_id", roomId);
            data.put("anchor_id", anchorId);
        } catch (JSONException e) {
        }
        return data;
    }

    /** A plain line of the room's log, at info level. */
    public final void log(String tag, String message) {
        info(tag, message);
    }

    /** An event of the room as a plain line of its log (the same as log). */
    public final void track(String event, String message) {
        log(event, message);
    }

    /** The map's entries as one JSON line of the room's log, at info level. */
    public final void log(String tag, java.util.Map<String, ?> data) {
        info(tag, data);
    }

    /** An event of the room with its values (the same as log). */
    public final void reportEvent(String event, java.util.Map<String, ?> data) {
        log(event, data);
    }

    /** A caught exception's stack trace in the live log, at the given log priority. */
    public final void reportStackTrace(int priority, StackTraceElement[] trace) {
        logStackTrace(priority, trace);
    }

    /** {@link #log(String, java.util.Map)} under the name the PK rivals list's random match row uses. */
    public final void sendEvent(String tag, java.util.Map<String, ?> data) {
        log(tag, data);
    }
}
