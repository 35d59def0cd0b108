/*
 * Supplies a replacement single-thread executor: a FIXED-type pool from the shared builder with a
 * core size of 1, wrapped by ExecutorWrapper before it is returned.
 */
package com.xiaomi.clientreport.manager;

import com.ss.android.ugc.aweme.threadpool.ExecutorWrapper;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolBuilder;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolType;

import java.util.concurrent.ExecutorService;

public class a$_lancet {
    private a$_lancet() {}

    static ExecutorService com_ss_android_ugc_aweme_lancet_ThreadPoolLancet_newSingleThreadExecutor() {
        return ExecutorWrapper.wrap(ThreadPoolBuilder.newBuilder(ThreadPoolType.FIXED).setCoreSize(1).build());
    }
}
