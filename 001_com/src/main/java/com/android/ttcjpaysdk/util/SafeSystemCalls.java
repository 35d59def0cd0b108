/*
 * Wraps Android system calls with logging, crash reporting or fallbacks. The two network lookups
 * catch any exception, log it and return the fallback NetworkInfo instead. The clipboard lookup
 * shares the first-access flag in LancetFlags with the other clipboard wrappers, and the activity
 * and toast helpers pass the Intent or Toast through a helper before the real call.
 */
package com.android.ttcjpaysdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;
import com.ss.android.ugc.aweme.splash.launch.SplashIntentHelper;
import com.ss.android.ugc.aweme.utils.ToastHelper;

public final class SafeSystemCalls {
    static NetworkInfo getActiveNetworkInfoSafe(ConnectivityManager connectivityManager) {
        try {
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            // A failing lookup reaches the caller as the fallback value, not as an exception.
            ExceptionLogger.logException(e);
            return LancetNetworkFallback.getFallbackNetworkInfo();
        }
    }
    
    // Always queries network type 1 (Wi-Fi); networkType is not used.
    static NetworkInfo getWifiNetworkInfoSafe(ConnectivityManager connectivityManager, int networkType) {
        try {
            return connectivityManager.getNetworkInfo(1);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            return LancetNetworkFallback.getFallbackNetworkInfo();
        }
    }

    // Reports clipboard service access off the UI thread, marking the first occurrence.
    static Object getClipboardService(Context context, String str) {
        // The service is fetched before the thread check, so it is returned whatever the reporting
        // does.
        Object systemService = context.getSystemService(str);
        if (Context.CLIPBOARD_SERVICE.equals(str)) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.isFirstClipboardInit) {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                    LancetFlags.isFirstClipboardInit = false;
                } else {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                }
            } else if (LancetFlags.isFirstClipboardInit) {
                // A main-thread first access clears the flag silently, so later off-thread calls
                // get the message without the [First] tag.
                LancetFlags.isFirstClipboardInit = false;
            }
        }
        return systemService;
    }
    
    static void startActivitySafely(Activity activity, Intent intent) {
        // The intent passes through SplashIntentHelper before the activity starts; no exception
        // from either call is caught here.
        SplashIntentHelper.processIntent(intent);
        activity.startActivity(intent);
    }

    static void showToastSafely(Toast toast) {
        // Only on API level 25 is the toast's handler wrapped before showing; other levels call
        // show directly.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastHelper.wrapToastHandler(toast);
        }
        toast.show();
    }
}
