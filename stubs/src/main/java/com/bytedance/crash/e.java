// Stands in for the crash-reporting SDK under its short name e (com.bytedance.crash), which no
// registry serves: e.a is another name for CrashReporter.report.
package com.bytedance.crash;

public final class e {
    private e() {
    }

    public static void a(Throwable throwable) {
        CrashReporter.report(throwable);
    }
}
