/*
 * Adds checks around two platform calls. A system-service lookup reports clipboard lookups made
 * off the main thread, using the shared ClipboardState.isFirstCall flag to tag the first one. A
 * service start returns null without starting anything when the push downgrade check intercepts
 * the intent. The two methods share no state with each other.
 */
package com.vivo.push.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.crash.ExceptionReporter;
import com.ss.android.ugc.aweme.lancet.ClipboardState;
import com.ss.android.ugc.aweme.push.downgrade.DowngradeChecker;

public class z$_lancet {
    private z$_lancet() {
    }

    // Reports clipboard service lookups made off the main thread; the first one is tagged.
    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
        // Only the exact name "clipboard" enters the checks; every other name returns the service
        // without reporting.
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

            // Cleared by the first clipboard lookup from either thread; later off-thread lookups
            // use the plain message.
            ClipboardState.isFirstCall = false;
        }

        return systemService;
    }

    // Skips the start when the push downgrade check intercepts it.
    static ComponentName com_ss_android_ugc_aweme_push_downgrade_StartServiceLancet_startService(Context context, Intent intent) {
        if (context != null && context instanceof Context) {
            // The check sees both the context and the intent, and a true result means the start is
            // skipped and null is returned.
            if (DowngradeChecker.shouldIntercept(context, intent)) {
                return null;
            }

            return context.startService(intent);
        }
        return context.startService(intent);
    }
}
