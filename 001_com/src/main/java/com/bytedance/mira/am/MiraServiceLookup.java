/*
 * Package-private clipboard-aware wrapper around Context.getSystemService. Non-clipboard names
 * return straight away, and clipboard lookups off the main thread are reported through
 * CrashReporter, tagged [First] if the shared flag was still set.
 */
package com.bytedance.mira.am;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class MiraServiceLookup {
    static Object getSystemServiceMira(Context context, String name) {
        boolean isClipboard = "clipboard".equals(name);
        Object result = context.getSystemService(name);
        if (isClipboard) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.firstClipboardCheck) {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return result;
                }
            } else if (!LancetFlags.firstClipboardCheck) {
                // A main-thread lookup after the flag is cleared needs no work and returns the
                // service unchanged.
                return result;
            }
            LancetFlags.firstClipboardCheck = false;
        }
        return result;
    }
}
