package com.bytedance.android.livesdkapi.service;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's promotion service under the name the bridge's label event method asks for it: the
 * promotion entry of {@link com.bytedance.android.livesdkapi.douplus.DouPlusService}, and the host's
 * event log of its pages.
 */
public interface DouPlusService extends com.bytedance.android.livesdkapi.douplus.DouPlusService {
    /**
     * Logs a page's event {@code eventName} under {@code labelName}; {@code isLive} for a live's page.
     * The same event log as the promotion entry's.
     */
    default void logEvent(boolean isLive, String eventName, String labelName, HashMap<String, String> params) {
        logEvent(isLive, eventName, labelName, (java.util.Map<String, String>) params);
    }

    /** A live ad's event (a follow in the ad's room) to the same log. */
    default void reportLiveAdEvent(boolean isLive, String eventName, String labelName, Map<String, String> params) {
        logEvent(isLive, eventName, labelName, params);
    }
}
