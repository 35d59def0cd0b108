/*
 * Returns the requested system service from the Context, and clipboard lookups also feed crash
 * reporting. Each clipboard lookup off the main thread is reported to CrashReporter, tagged
 * "[First]" while LancetFlags.isFirstClipboardInit is still set. The first clipboard lookup on any
 * thread clears that flag, which the other clipboard helpers also read and clear.
 */
package com.ss.android.ugc.aweme.share.improve.action;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ShareClipboardHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    static Object getSystemService(Context context, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 168901);
        if (result.isSupported) {
            return result.result;
        }
        boolean equals = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        if (!equals) {
            return systemService;
        }
        // Report clipboard lookups made off the main thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (!LancetFlags.isFirstClipboardInit) {
                CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
            } else {
                CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            }
        } else if (!LancetFlags.isFirstClipboardInit) {
            return systemService;
        }
        // On the main thread, only the first lookup reaches here; later ones return at the check
        // above.
        LancetFlags.isFirstClipboardInit = false;
        return systemService;
    }
}
