/*
 * Returns the requested system service from ctx unchanged. For the clipboard service, it reports
 * to the crash reporter when the fetch happens off the main thread and tracks the first clipboard
 * fetch in the shared LancetFlags.isFirstClipboardInit flag.
 */
package com.ss.android.ugc.aweme.shortvideo.clipboard;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceUtils {

    public static ChangeQuickRedirect quickRedirect;

    static Object getClipboardService(Context ctx, String serviceName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, serviceName}, null, quickRedirect, true, 179093);
        if (result.isSupported) {
            return result.result;
        }
        boolean isClipboardService = Context.CLIPBOARD_SERVICE.equals(serviceName);
        Object clipboardService = ctx.getSystemService(serviceName);
        // Off the main thread with the flag already cleared, it reports and returns. Off the main
        // thread on the first fetch, it reports with a "[First]" tag and clears the flag. On the
        // main thread, the first fetch only clears the flag. Non-clipboard names skip all of this.
        if (isClipboardService) {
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
