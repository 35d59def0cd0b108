/*
 * Supplies an ExecutorService made from a FIXED-type pool configured with one thread and wrapped
 * by ExecutorWrapper.
 */
package com.ss.android.ugc.aweme.shortvideo.cut;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.threadpool.ExecutorWrapper;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolBuilder;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolType;

import java.util.concurrent.ExecutorService;

public final class ExecutorProvider {
    public static com.meituan.robust.ChangeQuickRedirect patchRedirect;

    static ExecutorService getFixedThreadPool() {
        // A patch can return its own executor; otherwise the builder runs again on each call, so a
        // caller that needs one shared queue has to keep the returned instance.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 171932);
        if (proxy.isSupported) {
            return (ExecutorService) proxy.result;
        }
        return ExecutorWrapper.createExecutor(ThreadPoolBuilder.newBuilder(ThreadPoolType.FIXED).threadCount(1).build());
    }
}
