// Stands in for the crash-reporting SDK's ExceptionReporter (com.bytedance.crash), which no registry
// serves: another name for CrashReporter.report.
package com.bytedance.crash;

public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void report(Throwable throwable) {
        CrashReporter.report(throwable);
    }
}
