package com.bytedance.android.dy.sdk.api.ad;

import java.util.Map;

/**
 * Receives the ad events that the video plugin reports; the SDK forwards each to the host's
 * AdEventListener.
 */
public interface AoCsjAdEventListener {
    void onAdEvent(String event, Map<String, Object> data);
}
