/*
 * Plain timed-event record; duration is stored separately, not computed from start and end.
 */
package com.bytedance.android.livesdk.report.model;

public class ReportRecord {

    public String source;
    public String eventName;
    public long startTime;
    public long endTime;
    public long duration;
    public int code;
    public String message;

}
