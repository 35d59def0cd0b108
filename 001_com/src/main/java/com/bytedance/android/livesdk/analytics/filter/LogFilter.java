package com.bytedance.android.livesdk.analytics.filter;

import java.util.Map;

/** A filter of the event log: the parameters it adds to events, null while it holds none. */
public interface LogFilter {
    Map<String, String> getData();
}
