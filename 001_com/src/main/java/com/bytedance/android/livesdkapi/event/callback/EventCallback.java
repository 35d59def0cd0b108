package com.bytedance.android.livesdkapi.event.callback;

import org.json.JSONObject;

/** Told of an event to log: its name, category, label and extra parameters. */
public interface EventCallback {
    void onEvent(String event, String category, String label, JSONObject extra);
}
