/*
 * Gson-mapped degrade thresholds: a global enable flag, a lint flag that DegradeMonitor uses to
 * clamp thresholds, and one DegradeLevel block for each of two levels.
 */
package com.bytedance.android.livesdk.performance;

import com.google.gson.annotations.SerializedName;

public final class DegradeConfig {
    @SerializedName(value = "enable")
    public boolean enabled;
    @SerializedName(value = "lintEnable")
    public boolean lintEnabled;
    @SerializedName(value = "degrade_lev1")
    public DegradeLevel level1;
    @SerializedName(value = "degrade_lev2")
    public DegradeLevel level2;

    public static final class DegradeLevel {
        @SerializedName(value = "duration")
        public long durationMillis;
        @SerializedName(value = "operator")
        public int operator;
        @SerializedName(value = "fps")
        public float fps;
        /**
         * The JSON key must match this spelling exactly for the value to be read.
         */
        @SerializedName(value = "tempreture_android")
        public float temperature;
    }
}
