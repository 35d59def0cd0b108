/*
 * Builds a fixed thread pool with a thread count of one through ThreadPoolBuilder and returns it
 * wrapped by ExecutorWrapper.createExecutor; the private constructor blocks instances.
 */
package com.amap.api.services.threadpool;

import com.ss.android.ugc.aweme.threadpool.ExecutorWrapper;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolBuilder;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolType;

import java.util.concurrent.ExecutorService;

public class ax$_lancet  {
    private ax$_lancet() {
    }

    static ExecutorService com_ss_android_ugc_aweme_lancet_ThreadPoolLancet_newSingleThreadExecutor() {
        return ExecutorWrapper.createExecutor(ThreadPoolBuilder.newBuilder(ThreadPoolType.FIXED).setThreadCount(1).build());
    }
}
