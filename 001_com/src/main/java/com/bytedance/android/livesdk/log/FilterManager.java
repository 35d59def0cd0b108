package com.bytedance.android.livesdk.log;

import com.bytedance.android.livesdk.analytics.EventTracker;

/** The event log's filters (the params kept per key class) under the name the game layer reads them by. */
public final class FilterManager {
    private FilterManager() {
    }

    public static EventTracker getInstance() {
        return EventTracker.getInstance();
    }
}
