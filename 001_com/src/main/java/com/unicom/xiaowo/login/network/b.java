/*
 * Guards three platform calls. A network-info query replaces thrown exceptions with a fallback
 * object, and a system-service lookup reports clipboard lookups made off the main thread. A
 * factory asks the thread-pool helper for a fixed executor with one thread. Only the clipboard
 * method touches state, the ClipboardState.isFirstCall flag shared with the other clipboard
 * helpers.
 */
package com.unicom.xiaowo.login.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.ExceptionReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.ClipboardState;
import com.ss.android.ugc.aweme.lancet.network.FallbackNetworkInfo;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolHelper;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolOptions;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolType;

import java.util.concurrent.ExecutorService;

public final class b {
    // Always queries network type 5; the index argument is not used. Falls back if the lookup throws.
    static NetworkInfo a(ConnectivityManager connectivityManager, int index) {
        try {
            // A null result from the platform is passed through as is; only a thrown exception
            // leads to the fallback.
            return connectivityManager.getNetworkInfo(5);
        } catch (Exception e) {
            // Any Exception is logged and swallowed here, so the caller gets the fallback object
            // instead of the exception.
            ExceptionLogger.logException(e);
            return FallbackNetworkInfo.create();
        }
    }

    // Reports clipboard service lookups made off the main thread; the first one is tagged.
    public static Object a(Context context, String s) {
        boolean isClipboard = "clipboard".equals(s);
        Object systemService = context.getSystemService(s);
        if (isClipboard) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!ClipboardState.isFirstCall) {
                    ExceptionReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }

                ExceptionReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!ClipboardState.isFirstCall) {
                return systemService;
            }

            // Only the first clipboard lookup clears the flag. If that lookup is on the main
            // thread nothing is reported; off it, the [First] report above has already been sent.
            ClipboardState.isFirstCall = false;
        }

        return systemService;
    }

    // Fixed pool of a single thread.
    public static ExecutorService a() {
        // Options are built on every call, so each call goes to the helper again rather than
        // reusing an executor kept here.
        return ThreadPoolHelper.createExecutor(ThreadPoolOptions.newBuilder(ThreadPoolType.FIXED)
                .setThreadCount(1)
                .build());
    }
}
