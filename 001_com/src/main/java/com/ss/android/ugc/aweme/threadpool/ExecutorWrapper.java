package com.ss.android.ugc.aweme.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Makes the pools that the thread-pool hooks hand to the SDKs instead of their own. */
public final class ExecutorWrapper {
    private ExecutorWrapper() {
    }

    public static ExecutorService createExecutor(ThreadPoolOptions options) {
        // FIXED is the only kind asked for
        return Executors.newFixedThreadPool(options.threadCount);
    }

    public static ExecutorService wrap(ThreadPoolOptions options) {
        return createExecutor(options);
    }
}
