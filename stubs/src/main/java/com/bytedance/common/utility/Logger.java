// Stands in for Logger of the common utility library (com.bytedance.common.utility), which no
// registry serves: writes to Logcat.
package com.bytedance.common.utility;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    /** Whether debug lines are written (Logcat's level for the tag). */
    public static boolean debug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /** Logs {@code t} as an error; it is not thrown. */
    public static void throwException(Throwable t) {
        Log.e(TAG, "exception", t);
    }
}
