/*
 * Wraps two platform calls so callers get extra checks around them. The first is a system-service
 * lookup that reports clipboard lookups made off the main thread. The second is a service start
 * that the push downgrade check can veto. Apart from the ClipboardState.isFirstCall flag, which
 * the clipboard branch reads and clears, neither method keeps state.
 */
package com.umeng.message.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.crash.ExceptionReporter;
import com.ss.android.ugc.aweme.lancet.ClipboardState;
import com.ss.android.ugc.aweme.push.downgrade.DowngradeChecker;

public class JobIntentService$b$_lancet {
    private JobIntentService$b$_lancet() {
    }

    // Reports clipboard service lookups made off the main thread; the first one is tagged.
    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
        // Only the exact name "clipboard" enters the checks; a null name compares false and skips
        // them.
        boolean isClipboard = "clipboard".equals(name);
        Object systemService = context.getSystemService(name);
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

            // Only the first clipboard lookup reaches this line, whichever thread makes it. For
            // example, if the first lookup is off the main thread it sends the [First] report, and
            // a second off-thread lookup sends the plain one.
            ClipboardState.isFirstCall = false;
        }

        return systemService;
    }

    // Skips the start when the push downgrade check intercepts it.
    static ComponentName com_ss_android_ugc_aweme_push_downgrade_StartServiceLancet_startService(Context context, Intent intent) {
        if (context != null && context instanceof Context) {
            // When the check intercepts, no service is started and the caller gets null.
            if (DowngradeChecker.shouldIntercept(context, intent)) {
                return null;
            }

            return context.startService(intent);
        }
        return context.startService(intent);
    }
}
