package com.ss.android.ugc.aweme.framework.logging;

import android.util.Log;

/** Logs an exception that a hook caught and replaced by a fallback value. */
public final class ExceptionLogger {
    private static final String TAG = "ExceptionLogger";

    private ExceptionLogger() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "caught", throwable);
    }

    public static void log(Throwable throwable) {
        logException(throwable);
    }
}
