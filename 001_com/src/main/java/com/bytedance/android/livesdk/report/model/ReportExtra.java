/*
 * Wraps one string value, which is null until assigned.
 */
package com.bytedance.android.livesdk.report.model;

public class ReportExtra {

    public String value;

}
