/*
 * Gson-mapped monitoring settings: an enable flag plus interval, delay and fps-duration values;
 * keys absent from the JSON leave a field at 0 or false.
 */
package com.bytedance.android.livesdk.performance;

import com.google.gson.annotations.SerializedName;

public final class PerformanceConfig {
    @SerializedName(value = "enable")
    public boolean enabled;
    @SerializedName(value = "resident_interval")
    public long residentInterval;
    @SerializedName(value = "min_monitor_interval")
    public long minMonitorInterval;
    @SerializedName(value = "monitor_delay")
    public long monitorDelay;
    @SerializedName(value = "fps_duration")
    public long fpsDuration;
}
