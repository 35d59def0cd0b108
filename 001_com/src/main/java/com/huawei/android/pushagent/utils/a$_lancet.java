/*
 * Holds three pass-through wrappers: a system-service lookup that reports off-main-thread
 * clipboard lookups, a toast show that wraps the toast's handler on one Android level, and an
 * active-network query that turns exceptions into a logged fallback. Only the clipboard method
 * touches shared state, the static LancetFlags.firstClipboardInit.
 */
package com.huawei.android.pushagent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.log.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;
import com.ss.android.ugc.aweme.utils.ToastHelper;

public class a$_lancet {
    private a$_lancet() {
    }

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context,
                                                                                          String name) {
        boolean isClipboard = Context.CLIPBOARD_SERVICE.equals(name);
        Object service = context.getSystemService(name);

        if (!isClipboard) {
            return service;
        }

        // Off-main-thread clipboard lookups are reported; the first lookup clears the flag.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (!LancetFlags.firstClipboardInit) {
                CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                return service;
            } else {
                CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            }
        } else {
            if (!LancetFlags.firstClipboardInit) {
                return service;
            }
        }

        LancetFlags.firstClipboardInit = false;

        return service;
    }

    static void com_ss_android_ugc_aweme_lancet_DesignBugFixLancet_show(Toast _this) {
        // Only API level 25 (N_MR1) gets the wrapped handler, and show() runs after it in every
        // case.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastHelper.wrapToastHandler(_this);
        }
        _this.show();
    }

    static android.net.NetworkInfo com_ss_android_ugc_aweme_lancet_network_ConnecttivityManagerLancet_getActiveNetworkInfo(ConnectivityManager _this) {

        // Any Exception is logged and swallowed. A null result that comes without an exception is
        // returned directly, not replaced by the fallback.
        try {
            return _this.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }

        return LancetNetworkFallback.fallbackNetworkInfo();
    }
}
