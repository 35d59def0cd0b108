/*
 * Looks up an Android system service by name and, for the clipboard, reports to the crash reporter
 * when the lookup runs off the main thread. The shared LancetFlags.firstClipboardAccess flag tags
 * only the first clipboard lookup in the process.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.clipboard;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceHelper {
    public static ChangeQuickRedirect patchRedirect;

    static Object getSystemServiceSafely(Context context, String name) {
        // A patch installed through patchRedirect can take over the whole method; when it reports
        // support, its result is returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, patchRedirect, true, 132700);
        if (result.isSupported) {
            return result.result;
        }
        boolean equals = "clipboard".equals(name);
        Object systemService = context.getSystemService(name);
        if (equals) {
            // Clipboard lookups off the main thread are reported; the first one is marked separately
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.firstClipboardAccess) {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.firstClipboardAccess) {
                return systemService;
            }
            // Reached by every off-thread clipboard lookup and by the first main-thread one, so
            // the flag drops after the first clipboard lookup on any thread. For example, a first
            // lookup on the main thread means a later off-thread lookup gets the plain message.
            LancetFlags.firstClipboardAccess = false;
        }
        return systemService;
    }
}
