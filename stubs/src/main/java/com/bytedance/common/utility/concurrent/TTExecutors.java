// Stands in for TTExecutors of the common utility library (com.bytedance.common.utility), which no
// registry serves: the shared background thread pool.
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TTExecutors {
    private static final ExecutorService NORMAL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "tt-normal");
        thread.setDaemon(true);
        return thread;
    });

    private TTExecutors() {
    }

    public static ExecutorService getNormalExecutor() {
        return NORMAL;
    }
}
