package com.bytedance.android.livesdk.analytics.model;

/**
 * The key under which EventTracker keeps the live-show logs' common parameters (like LiveShareLog for
 * the share logs).
 */
public final class LiveShowModel {
    private LiveShowModel() {
    }
}
