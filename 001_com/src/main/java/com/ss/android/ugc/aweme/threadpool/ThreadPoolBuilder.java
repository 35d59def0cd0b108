package com.ss.android.ugc.aweme.threadpool;

/** {@link ThreadPoolOptions}' builder under the name some hooks call it by. */
public final class ThreadPoolBuilder {
    private ThreadPoolBuilder() {
    }

    public static ThreadPoolOptions.Builder newBuilder(ThreadPoolType type) {
        return ThreadPoolOptions.newBuilder(type);
    }
}
