/*
 * Fetches a system service from the given context and, for the clipboard service only, reports
 * each request made off the main thread as a non-fatal exception. A shared static flag records
 * whether any clipboard request has happened yet. The first request clears it, so only that report
 * carries the "[First]" prefix.
 */
package com.ss.android.ugc.aweme.video;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class SystemServiceHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    static Object getSystemServiceSafe(Context context, String name) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the proxy call reports isSupported, its result is returned in place of the lookup
        // below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, name}, null, redirect, true, 200216);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }

        Object system = context.getSystemService(name);
        boolean isClipboardManager = Context.CLIPBOARD_SERVICE.equals(name);

        // Report ClipboardManager being obtained off the UI thread
        if (isClipboardManager) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardInit) {
                    Exception ex = new RuntimeException("ClipboardManager init not in UI thread");
                    CrashReporter.reportException(ex);
                } else {
                    Exception ex = new RuntimeException("[First] ClipboardManager init not in UI thread");
                    CrashReporter.reportException(ex);
                }
            } else {
                // Main-thread requests are never reported. They only fall through to clear the
                // flag when they are the first.
                if (!LancetFlags.firstClipboardInit) {
                    return system;
                }
            }
            LancetFlags.firstClipboardInit = false;
        }

        return system;
    }
}
