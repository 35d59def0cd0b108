package com.bytedance.android.livesdk.analytics.model;

/**
 * The key under which EventTracker keeps the rank reports' common parameters (like LiveShareLog for
 * the share logs).
 */
public final class ReportEvent {
    private ReportEvent() {
    }
}
