package com.bytedance.android.livesdk.analytics.model;

/**
 * The key under which EventTracker keeps the share logs' common parameters (like ReportBuilder for
 * the report logs and Room for the room's).
 */
public final class LiveShareLog {
    private LiveShareLog() {
    }
}
