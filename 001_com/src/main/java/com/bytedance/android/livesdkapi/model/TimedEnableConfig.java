/*
 * Gson-mapped timed switch whose total and delay times default to 60 and 3; enableType works as
 * two flags read by the methods below.
 */
package com.bytedance.android.livesdkapi.model;

import com.google.gson.annotations.SerializedName;

public final class TimedEnableConfig {
    @SerializedName("total_time")
    public int totalTime = 60;
    @SerializedName("delay_time")
    public int delayTime = 3;
    @SerializedName("enable_type")
    public int enableType;

    public final boolean isEnabled() {
        // Values 1 and 3 turn the switch on, while 0, 2 and any other value leave it off.
        switch (this.enableType) {
            case 1:
            case 3:
                return true;
            default:
                return false;
        }
    }

    public final boolean isBlockingEnabled() {
        // Values 2 and 3 turn blocking on, so a value of 3 satisfies both checks.
        switch (this.enableType) {
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }
}
