package com.bytedance.android.dy.sdk.api.ad;

import java.util.Map;

/**
 * Receives the ad events that the SDKs report to the host.
 */
public interface AdEventListener {
    void onAdEvent(String event, Map<String, Object> params);
}
