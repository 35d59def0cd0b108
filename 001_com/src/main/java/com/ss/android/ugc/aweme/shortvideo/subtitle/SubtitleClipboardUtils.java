/*
 * Hands back the system service named by serviceName from a FragmentActivity. When that name is
 * the clipboard service, it files a crash report for any fetch made off the main thread.
 */
package com.ss.android.ugc.aweme.shortvideo.subtitle;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class SubtitleClipboardUtils {

    public static ChangeQuickRedirect quickRedirect;

    static Object getClipboardService(FragmentActivity ctx, String serviceName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, serviceName}, null, quickRedirect, true, 180065);
        if (result.isSupported) {
            return result.result;
        }
        boolean isClipboardService = Context.CLIPBOARD_SERVICE.equals(serviceName);
        // The service is fetched before any check, so every branch below returns this same object.
        Object clipboardService = ctx.getSystemService(serviceName);
        if (isClipboardService) {
            // Reports go out only for background-thread fetches. The first clipboard fetch on any
            // thread clears LancetFlags.isFirstClipboardInit, and once it is cleared, background
            // fetches report without the "[First]" marker.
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
