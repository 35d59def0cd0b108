package com.bytedance.android.livesdk.analytics.model;

/**
 * The key under which EventTracker keeps the common parameters of the live show logs (like
 * LiveShareLog for the share logs).
 */
public final class LiveShowLogExtra {
    private LiveShowLogExtra() {
    }
}
