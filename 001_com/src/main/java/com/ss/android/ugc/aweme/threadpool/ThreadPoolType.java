package com.ss.android.ugc.aweme.threadpool;

/** Kinds of pool that the hooks ask {@link ExecutorWrapper} for. */
public enum ThreadPoolType {
    FIXED
}
