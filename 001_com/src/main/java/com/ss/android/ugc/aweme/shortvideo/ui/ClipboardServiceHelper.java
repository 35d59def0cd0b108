/*
 * Looks up a system service by name. For the clipboard service, it sends a non-fatal exception to
 * the crash reporter whenever the lookup runs off the main thread.
 */
package com.ss.android.ugc.aweme.shortvideo.ui;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceHelper {

    public static ChangeQuickRedirect quickRedirect;

    static Object getClipboardService(Context ctx, String serviceName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, serviceName}, null, quickRedirect, true, 180393);
        if (result.isSupported) {
            return result.result;
        }
        boolean isClipboardService = Context.CLIPBOARD_SERVICE.equals(serviceName);
        Object clipboardService = ctx.getSystemService(serviceName);
        if (isClipboardService) {
            // With isFirstClipboardInit true, a background lookup reports "[First] ..." and a
            // main-thread lookup reports nothing, and both then set the flag to false. With the
            // flag false, a background lookup reports the plain message and a main-thread lookup
            // returns silently.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.isFirstClipboardInit) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return clipboardService;
                } else {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.isFirstClipboardInit) return clipboardService;
            LancetFlags.isFirstClipboardInit = false;
        }
        return clipboardService;
    }
}
