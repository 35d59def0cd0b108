package com.bytedance.android.livesdk.analytics.model;

/** The key under which EventTracker keeps the report category's common parameters. */
public final class ReportCategory {
    private ReportCategory() {
    }
}
