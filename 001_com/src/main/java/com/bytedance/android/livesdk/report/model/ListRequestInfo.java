package com.bytedance.android.livesdk.report.model;

/** How a list was asked for: its order, the page first asked for, and whether it plays by itself. */
public class ListRequestInfo {
    public String order;
    public String firstRequestPage;
    public String isAutoPlay;
}
