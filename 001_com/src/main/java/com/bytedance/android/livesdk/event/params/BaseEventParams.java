package com.bytedance.android.livesdk.event.params;

import com.bytedance.android.livesdk.analytics.filter.EventFilter;

import java.util.Map;

/**
 * Parameters that an event takes from one kind of info (the user it came from, the list request,
 * a search...). applyInfo keeps what the node needs; fillParams writes its parameters into an
 * event's map, the node's own first, then what the subclass reads from the info.
 */
public class BaseEventParams extends EventFilter {
    public void applyInfo(Object info) {
    }

    public void fillParams(Map<String, String> map, Object info) {
        fill(map);
    }
}
