package com.bytedance.android.livesdk.analytics.report;

/** The categories under which {@link AnalyticsReporter} files a status event. */
public final class EventCategory {
    private EventCategory() {
    }

    /** The room's events. */
    public static final class Room {
        private Room() {
        }

        public static final String info = "room_info";
    }
}
