package com.bytedance.android.livesdk.report.model;

import com.bytedance.android.livesdk.analytics.node.EventNode;

/**
 * The page an event comes from, handed to EventTracker among an event's parameter sources: its
 * name ("event_page"), the id it shows and where the user came from ("event_source").
 */
public class EventPageInfo extends EventNode {
    public EventPageInfo() {
    }

    public EventPageInfo(String eventPage, long id) {
        getParamMap().put("event_page", eventPage == null ? "" : eventPage);
        getParamMap().put("event_page_id", String.valueOf(id));
    }

    public EventPageInfo setEventSource(String source) {
        if (source != null) {
            getParamMap().put("event_source", source);
        }
        return this;
    }
}
