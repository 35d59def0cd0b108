/*
 * Returns a system service by name, and for the clipboard reports to CrashReporter when the
 * request comes from a thread other than the main one. LancetFlags.firstClipboardCheck marks the
 * first clipboard request, and the first off-main-thread report is tagged "[First]". The service
 * is returned on every path.
 */
package com.bytedance.android.live.broadcast.channel;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class SystemServiceHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    static Object getSystemService(Context context, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 4142);
        if (result.isSupported) {
            return result.result;
        }
        boolean isClipboard = "clipboard".equals(name);
        Object service = context.getSystemService(name);
        if (isClipboard) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardCheck) {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return service;
                } else {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.firstClipboardCheck) {
                return service;
            }
            // Reached only on the first clipboard request, from either thread, so reports after it
            // lose the "[First]" tag.
            LancetFlags.firstClipboardCheck = false;
        }
        return service;
    }
}
