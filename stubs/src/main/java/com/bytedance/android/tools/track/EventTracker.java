/*
 * Stand-in for the maker's step tracker (com.bytedance.android.tools.track, served by no registry):
 * a flow records the steps it went through, each under a key with a value, and reads them back.
 */
package com.bytedance.android.tools.track;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    private final Map<String, String> steps = new HashMap<>();

    public void record(String key, String value) {
        steps.put(key, value);
    }

    /** Whether the step was recorded. */
    public boolean has(String key) {
        return steps.containsKey(key);
    }
}
