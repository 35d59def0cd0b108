/*
 * Reports a named event with an int type, with its parameters given as a map or as a JSONObject.
 */
package com.ss.android.ugc.aweme.live;

import java.util.Map;

import org.json.JSONObject;

public interface LiveStatsReporter {
    void reportEvent(String event, int type, Map<String, Object> params);

    void reportEventJson(String event, int type, JSONObject params);
}
