package com.ss.android.ugc.aweme.framework.log;

/** The same logger under the package some hooks import; it hands on to the logging one. */
public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    public static void logException(Throwable throwable) {
        com.ss.android.ugc.aweme.framework.logging.ExceptionLogger.logException(throwable);
    }

    public static void log(Throwable throwable) {
        logException(throwable);
    }
}
