// Stands in for ExceptionLogger of the base log library (com.ss.base.log), which no registry serves:
// writes a caught exception to Logcat.
package com.ss.base.log;

import android.util.Log;

public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    public static void logException(String tag, Throwable throwable) {
        Log.e(tag, "caught", throwable);
    }
}
