/*
 * Static helpers that stand in for two platform calls. One is a system-service lookup that files
 * crash reports for clipboard lookups made off the main thread. The other starts a service unless
 * DowngradeChecker marks the intent as downgraded. Each returns the platform call's result, except
 * a skipped start, which returns null.
 */
package com.ss.android.socialbase.appdownloader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.push.downgrade.DowngradeChecker;

public class AppDownloadUtils$_lancet {
    private AppDownloadUtils$_lancet() {
    }

    /**
     * The service is fetched before any check, so reporting never changes the returned object. The
     * first clipboard lookup on either thread clears LancetFlags.firstClipboardInit, a static flag
     * shared with the other helpers that read it. If that first lookup runs on the main thread, no
     * [First] report is ever filed. Non-clipboard names never touch the flag.
     */
    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
        boolean isClipboard = "clipboard".equals(name);
        Object systemService = context.getSystemService(name);
        // Report clipboard lookups made off the UI thread; the first one is tagged.
        if (isClipboard) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardInit) {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                } else {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.firstClipboardInit) {
                return systemService;
            }
            LancetFlags.firstClipboardInit = false;
        }
        return systemService;
    }

    static ComponentName com_ss_android_ugc_aweme_push_downgrade_StartServiceLancet_startService(Context context, Intent serviceIntent) {
        if (context == null || !(context instanceof Context)) {
            return context.startService(serviceIntent);
        }
        // A downgraded intent is never started, and the null return tells the caller no service
        // was started.
        if (DowngradeChecker.isDowngraded(context, serviceIntent)) {
            return null;
        }
        return context.startService(serviceIntent);
    }
}
