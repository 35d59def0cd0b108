package com.bytedance.android.livesdk.report.log;

import android.util.Log;

/** Where a live log line belongs: a module name (the log tag) and the priority it is written at. */
public final class LogCategory {
    public final String tag;
    public final int priority;

    private LogCategory(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    /** The gift and prop requests. */
    public static final class Gift {
        public static final LogCategory info = new LogCategory("ttlive_gift", Log.INFO);

        private Gift() {
        }
    }
}
