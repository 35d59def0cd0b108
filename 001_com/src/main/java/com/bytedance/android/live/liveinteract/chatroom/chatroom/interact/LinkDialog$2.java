/*
 * Wraps Context.getSystemService. For the clipboard service only, it reports to the crash reporter
 * when the lookup runs off the main thread, tagging the report as a first access while the shared
 * LancetFlags.isFirstClipboardAccess flag is still set. The service object is returned in every
 * case, and the first clipboard lookup from any thread clears the flag.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class LinkDialog$2 {
    public static ChangeQuickRedirect patchRedirect;

    // Reports clipboard service lookups made off the main thread
    static Object getSystemServiceSafely(Context context, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, patchRedirect, true, 11268);
        if (result.isSupported) {
            return result.result;
        }
        boolean equals = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        if (!equals) {
            return systemService;
        }
        // The service is fetched before this check, so reporting never changes the value returned.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (!LancetFlags.isFirstClipboardAccess) {
                CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
            } else {
                CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            }
        } else if (!LancetFlags.isFirstClipboardAccess) {
            // Main-thread lookups after the first one return without touching the flag.
            return systemService;
        }
        LancetFlags.isFirstClipboardAccess = false;
        return systemService;
    }
}
