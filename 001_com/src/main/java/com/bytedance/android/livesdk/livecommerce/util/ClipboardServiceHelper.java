/*
 * Looks up an Android system service by name and, for clipboard lookups, reports any made off the
 * main thread to CrashReporter. It shares the static LancetFlags.firstClipboardInit flag with any
 * other code that reads it, and uses that flag to tag the first clipboard lookup in the process.
 */
package com.bytedance.android.livesdk.livecommerce.util;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceHelper {
    public static ChangeQuickRedirect quickRedirect;

    public static Object getSafeSystemService(Context context, String name) {
        // When the patch redirect supports this call, its result replaces the whole lookup.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, name}, null, quickRedirect, true, 34068);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Clipboard lookups made off the main thread are reported
        boolean equals = "clipboard".equals(name);
        // The service is fetched before the thread check, so a report never stops the caller from
        // getting the service.
        Object systemService = context.getSystemService(name);
        if (equals) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardInit) {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.firstClipboardInit) {
                return systemService;
            }
            // Only an off-main-thread clipboard lookup, or a main-thread one while the flag is
            // still set, gets here. For example, a first lookup on a background thread reports the
            // "[First]" message and clears the flag, so a second one reports the plain message.
            LancetFlags.firstClipboardInit = false;
        }
        return systemService;
    }
}
