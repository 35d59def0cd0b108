/*
 * Wraps Context.getSystemService so that clipboard lookups are checked for the thread they run on,
 * reporting off-main-thread lookups to CrashReporter while still returning the service.
 */
package com.meizu.cloud.pushsdk.notification;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class NotificationClipboard$_lancet {
    private NotificationClipboard$_lancet() {}

    /**
     * The service is fetched before any check, so the caller gets the same object on every path.
     * LancetFlags.firstClipboardInit is static state shared with the other copies of this method,
     * so the first clipboard lookup through any of them clears it.
     */
    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
        boolean clipboard = "clipboard".equals(name);
        Object obj = context.getSystemService(name);
        if (clipboard) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardInit) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return obj;
                }
                CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!LancetFlags.firstClipboardInit) {
                return obj;
            }
            LancetFlags.firstClipboardInit = false;
        }
        return obj;
    }
}
