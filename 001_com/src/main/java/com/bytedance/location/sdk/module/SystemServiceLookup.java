/*
 * Public variant of the clipboard-aware service lookup. The service is fetched before any check
 * and every path returns it, so reporting never changes what the caller gets.
 */
package com.bytedance.location.sdk.module;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class SystemServiceLookup {
    public static Object getSystemServiceLookup(Context context, String name) {
        boolean isClipboard = "clipboard".equals(name);
        Object result = context.getSystemService(name);
        if (isClipboard) {
            // Off the main thread, each clipboard lookup is reported. On it, nothing is reported,
            // and a lookup whose flag is already cleared returns at once.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.firstClipboardCheck) {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return result;
                }
            } else if (!LancetFlags.firstClipboardCheck) {
                return result;
            }
            LancetFlags.firstClipboardCheck = false;
        }
        return result;
    }
}
