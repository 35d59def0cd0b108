/*
 * Gson-mapped timed rule whose delay and total times default to 3 and 60, with an enableType
 * compared against the TYPE constants.
 */
package com.bytedance.android.livesdkapi.model;

import com.google.gson.annotations.SerializedName;

public final class TimedEnableRule {
    /**
     * These statics are not final, so reassigning one changes what isTypeTwo and isTypeFour match
     * for every instance.
     */
    public static int TYPE_FOUR = 4;
    public static int TYPE_ONE = 1;
    public static int TYPE_THREE = 3;
    public static int TYPE_TWO = 2;
    @SerializedName("delay_time")
    public int delayTime = 3;
    @SerializedName("enable_type")
    public int enableType;
    @SerializedName("total_time")
    public int totalTime = 60;

    public final boolean isEnabled() {
        // Any positive type counts, so 1 through 4 and larger values all enable the rule; zero,
        // the default, and negative values do not.
        if (this.enableType > 0) {
            return true;
        }
        return false;
    }

    public final boolean isTypeTwo() {
        if (this.enableType == TYPE_TWO) {
            return true;
        }
        return false;
    }

    public final boolean isTypeFour() {
        if (this.enableType == TYPE_FOUR) {
            return true;
        }
        return false;
    }
}
