/*
 * Merges parameters from several sources into one map per event and hands it to the host log.
 * trackEvent with the overwrite flag is the single path; every other public method forwards to it
 * with overwrite false. Per-class parameter nodes live in a concurrent map: getFilter and its
 * aliases create them on demand, while findNode and class extras passed to trackEvent only read
 * them. The static strings are process-wide values that callers set and read directly.
 */
package com.bytedance.android.livesdk.analytics;

import android.text.TextUtils;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.livesdk.analytics.filter.EventFilter;
import com.bytedance.android.livesdk.analytics.node.EventNode;
import com.bytedance.android.livesdk.analytics.node.RoomParamProvider;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records the live SDK's analytics events and hands each to the host's log (IHostLog).
 * An event carries its own parameters; the further arguments add more: a key class (Room.class,
 * ReportBuilder.class...) adds the parameters kept in that class's node, a ReportBuilder or an
 * EventNode adds its own, a Room adds its room and anchor ids. The event's own parameters win
 * over added ones unless the caller asks otherwise.
 */
public class EventTracker {
    /** Room state and orientation, as last reported by the room. */
    public static String roomState = "0";
    public static String roomOrientation = "";
    /** The orientation the viewer last asked for ("0": back to portrait). */
    public static String orientationFlag = "";

    /**
     * Created eagerly; getInstance, inst and get all return this same object.
     */
    public static final EventTracker instance = new EventTracker();

    /**
     * A concurrent map so that threads asking for the same key class at once end up sharing one
     * node.
     */
    private final Map<Class<?>, EventFilter> nodes = new ConcurrentHashMap<>();

    public static EventTracker getInstance() {
        return instance;
    }

    public static EventTracker inst() {
        return instance;
    }

    public static EventTracker get() {
        return instance;
    }

    /** The node kept for a key class, made empty on first use. */
    public EventFilter getFilter(Class<?> key) {
        EventFilter node = nodes.get(key);
        if (node == null) {
            // Room.class gets a RoomParamProvider; every other key gets a plain EventFilter.
            node = key == Room.class ? new RoomParamProvider() : new EventFilter();
            // Two threads can both see null and build a node; putIfAbsent keeps the first one
            // stored and the other thread adopts it, so every caller receives the same node.
            EventFilter had = ((ConcurrentHashMap<Class<?>, EventFilter>) nodes).putIfAbsent(key, node);
            if (had != null) {
                node = had;
            }
        }
        return node;
    }

    public EventNode getNode(Class<?> key) {
        return getFilter(key);
    }

    public EventNode getEventNode(Class<?> key) {
        return getFilter(key);
    }

    /** The node kept for a key class, or null when none is kept yet. */
    public EventNode findNode(Class<?> key) {
        // Unlike getFilter this never creates a node.
        return nodes.get(key);
    }

    public void trackEvent(String event, boolean overwrite, Map<String, String> params, Object... extras) {
        // The caller's map is copied and left unchanged.
        Map<String, String> all = new HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        // Null varargs, e.g. a (Object[]) null argument, count as no extras.
        for (Object extra : extras == null ? new Object[0] : extras) {
            // Each extra fills its own map first, so the overwrite rule is applied against
            // everything gathered so far, in order: the event's own params, then the extras left
            // to right.
            Map<String, String> added = new HashMap<>();
            if (extra instanceof Class) {
                // Uses a plain get, not getFilter, so a class whose node was never set up adds
                // nothing and creates nothing.
                EventNode node = nodes.get(extra);
                if (node != null) {
                    node.fill(added);
                }
            } else if (extra instanceof EventNode) {
                ((EventNode) extra).fill(added);
            } else if (extra instanceof ReportBuilder) {
                putReport(added, (ReportBuilder) extra);
            } else if (extra instanceof Room) {
                Room room = (Room) extra;
                added.put("room_id", String.valueOf(room.getId()));
                // Both ids come from long values, so an unset id is sent as its number, such as
                // "0", and is not left out.
                added.put("anchor_id", String.valueOf(room.getOwnerUserId()));
            }
            for (Map.Entry<String, String> entry : added.entrySet()) {
                // With overwrite false the first source of a key wins: params {room_id: "1"} plus
                // a Room with id 2 keeps "1". With overwrite true it becomes "2", and a later
                // extra also replaces an earlier one.
                if (overwrite || !all.containsKey(entry.getKey())) {
                    all.put(entry.getKey(), entry.getValue());
                }
            }
        }
        IHostLog log = ServiceManager.getService(IHostLog.class);
        // The map is built in any case; a null or empty event name, or no IHostLog service, drops
        // the event without any error.
        if (log != null && !TextUtils.isEmpty(event)) {
            log.logEvent(event, all);
        }
    }

    private static void putReport(Map<String, String> target, ReportBuilder report) {
        // Only non-null fields are copied; an empty string is still added.
        putIfSet(target, "event_type", report.eventType);
        putIfSet(target, "room_id", report.roomId);
        putIfSet(target, "event_page", report.page);
        putIfSet(target, "event_module", report.eventModule);
        putIfSet(target, "user_id", report.userId);
        putIfSet(target, "source_type", report.sourceType);
        putIfSet(target, "content_type", report.contentType);
        putIfSet(target, "group_id", report.groupId);
        putIfSet(target, "extra", report.extra);
    }

    private static void putIfSet(Map<String, String> target, String key, String value) {
        if (value != null) {
            target.put(key, value);
        }
    }

    /**
     * This and the aliases below differ only in name: each passes overwrite false, and a form
     * without params passes null, which trackEvent treats as no parameters.
     */
    public void trackEvent(String event, Map<String, String> params, Object... extras) {
        trackEvent(event, false, params, extras);
    }

    public void sendLog(String event, Map<String, String> params, Object... extras) {
        trackEvent(event, false, params, extras);
    }

    public void sendLog(String event, Object... extras) {
        trackEvent(event, false, null, extras);
    }

    public void track(String event, Map<String, String> params, Object... extras) {
        trackEvent(event, false, params, extras);
    }

    public void track(String event, Object... extras) {
        trackEvent(event, false, null, extras);
    }

    public void event(String event, Map<String, String> params, Object... extras) {
        trackEvent(event, false, params, extras);
    }

    public void logEvent(String event, Map<String, String> params, Object... extras) {
        trackEvent(event, false, params, extras);
    }

    public void logEvent(String event, Object... extras) {
        trackEvent(event, false, null, extras);
    }

    public void logEventWithParams(String event, Map<String, String> params, Object... extras) {
        trackEvent(event, false, params, extras);
    }

    public void logEventWithFilter(String event, Object... extras) {
        trackEvent(event, false, null, extras);
    }

    public void log(String event, Map<String, String> params, Object... extras) {
        trackEvent(event, false, params, extras);
    }

    public void sendEvent(String event) {
        // No extras here means an empty array, so only the event name is logged, with an empty
        // map.
        trackEvent(event, false, null);
    }

    public void sendEvent(String event, Map<String, String> params, Object... extras) {
        trackEvent(event, false, params, extras);
    }

    public void report(String event, Map<String, String> params, Object... extras) {
        trackEvent(event, false, params, extras);
    }
}
