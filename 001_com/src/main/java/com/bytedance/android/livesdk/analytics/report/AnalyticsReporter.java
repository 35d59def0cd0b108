package com.bytedance.android.livesdk.analytics.report;

import com.bytedance.android.live.core.log2.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Files a status event under its category ({@link EventCategory}): the event goes to the host's log
 * as {@link EventReporter} sends it, with the category among its values.
 */
public final class AnalyticsReporter {
    private static final AnalyticsReporter INSTANCE = new AnalyticsReporter();

    private AnalyticsReporter() {
    }

    public static AnalyticsReporter getInstance() {
        return INSTANCE;
    }

    public void report(String category, String event, int status, JSONObject extra) {
        JSONObject values = new JSONObject();
        try {
            if (extra != null) {
                values = new JSONObject(extra.toString());
            }
            values.put("category", category);
        } catch (JSONException ignored) {
            // the values as given
        }
        EventReporter.report(event, status, values);
    }
}
