package com.bytedance.android.livesdk.analytics.model;

/**
 * The key under which EventTracker keeps the user actions' common parameters (like LiveShareLog for
 * the share logs).
 */
public final class ActionLog {
    private ActionLog() {
    }
}
