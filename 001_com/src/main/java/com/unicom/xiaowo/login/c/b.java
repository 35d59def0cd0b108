package com.unicom.xiaowo.login.c;

import com.ss.android.ugc.aweme.threadpool.ThreadPoolHelper;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolOptions;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolType;

import java.util.concurrent.ExecutorService;

public final class b {
    // Fixed pool of two threads; the argument is not used.
    static ExecutorService a(final int i) {
        // Every call builds a new executor; nothing is shared between callers.
        return ThreadPoolHelper.createExecutor(ThreadPoolOptions.newBuilder(ThreadPoolType.FIXED)
            .setThreadCount(2)
            .build());
    }
}
