package com.bytedance.android.livesdk.feed.format;

import java.util.Locale;

/**
 * A room's viewer count as a feed card shows it: as is below ten thousand, else in tens of
 * thousands with one decimal ("1.2w").
 */
public final class UserCountFormatter {
    private UserCountFormatter() {
    }

    public static String format(long count) {
        if (count < 10000) {
            return String.valueOf(Math.max(0, count));
        }
        return String.format(Locale.US, "%.1fw", count / 10000.0);
    }
}
