package com.ss.android.ugc.aweme.threadpool;

import java.util.concurrent.ExecutorService;

/** {@link ExecutorWrapper} under the name some hooks call it by. */
public final class ThreadPoolHelper {
    private ThreadPoolHelper() {
    }

    public static ExecutorService createExecutor(ThreadPoolOptions options) {
        return ExecutorWrapper.createExecutor(options);
    }
}
