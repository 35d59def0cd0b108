package com.bytedance.android.livehostapi.platform;

import java.util.Map;

/** The host's event log: the live SDK's analytics events go here. */
public interface IHostLog {
    void logEvent(String event, Map<String, String> params);
}
