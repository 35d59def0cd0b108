package com.bytedance.android.livesdk.utils;

import java.util.Locale;

/** Durations as the count-downs show them. */
public final class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    /** seconds as "mm:ss", or "h:mm:ss" from an hour on; a negative duration shows as 00:00. */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        long hours = s / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
