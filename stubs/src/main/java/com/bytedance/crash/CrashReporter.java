// Stands in for the crash-reporting SDK's CrashReporter (com.bytedance.crash), which no registry
// serves. There is no crash server here: a reported exception is written to Logcat as an error.
package com.bytedance.crash;

import android.util.Log;

public final class CrashReporter {
    private static final String TAG = "CrashReporter";

    private CrashReporter() {
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "reported", throwable);
    }

    public static void reportException(Throwable throwable) {
        report(throwable);
    }

    public static void sendCrash(Throwable throwable) {
        report(throwable);
    }
}
