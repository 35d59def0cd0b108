package com.bytedance.android.livesdkapi.depend.model.report;

/** One reason that a report of a room may give ({@code RoomPayload.reportReasons}). */
public class ReportReason {
}
