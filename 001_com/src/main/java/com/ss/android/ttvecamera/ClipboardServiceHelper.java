/*
 * Static wrapper around Context.getSystemService that returns the service unchanged. It files a
 * crash report for clipboard lookups made off the main thread, and tags the first one.
 */
package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceHelper {
    /**
     * The lookup always runs first. Only clipboard names reach the flag logic. The first clipboard
     * lookup on either thread clears the shared static flag, so a [First] report appears only when
     * that lookup is off the main thread.
     */
    static Object getClipboardService(Context context, String name) {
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
}
