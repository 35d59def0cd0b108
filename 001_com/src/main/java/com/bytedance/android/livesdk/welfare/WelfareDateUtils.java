package com.bytedance.android.livesdk.welfare;

/** Days of the welfare tasks: a day runs from one UTC midnight to the next. */
public final class WelfareDateUtils {
    private WelfareDateUtils() {
    }

    /** Whether the two times (milliseconds) fall on the same UTC day. */
    public static boolean isSameDay(long first, long second) {
        return Math.floorDiv(first, 86400000L) == Math.floorDiv(second, 86400000L);
    }
}
