/*
 * Wraps Context.getSystemService so that clipboard lookups are checked against the main looper's
 * thread and reported through CrashReporter. Every other service name passes straight through with
 * the fetched service.
 */
package com.bytedance.location.sdk.module;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class SystemServiceHelper {
    // Reports clipboard service lookups made off the main thread; the first report is tagged.
    static Object getSystemServiceSafely(Context context, String name) {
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
                return result;
            }
            // The flag is cleared by the first clipboard lookup on any thread, so a [First] report
            // appears only when that first lookup is off the main thread. The flag is the same
            // static field that the other lookup helpers read and clear.
            LancetFlags.firstClipboardCheck = false;
        }
        return result;
    }
}
