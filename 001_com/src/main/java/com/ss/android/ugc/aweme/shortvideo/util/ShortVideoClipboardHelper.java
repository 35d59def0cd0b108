/*
 * Returns the requested system service unchanged and, for the "clipboard" service only, reports to
 * the crash reporter when the request is made off the main looper's thread. The static
 * LancetFlags.firstClipboardInit flag is process-wide, so only the earliest clipboard request can
 * get the "[First]" tag.
 */
package com.ss.android.ugc.aweme.shortvideo.util;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ShortVideoClipboardHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    static Object getClipboardService(Context context, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 182464);
        if (result.isSupported) {
            return result.result;
        }
        Object systemService = context.getSystemService(str);
        if ("clipboard".equals(str)) {
            // Report ClipboardManager creation off the UI thread; the first occurrence is tagged separately
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.firstClipboardInit) {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.firstClipboardInit) {
                return systemService;
            }
            // Cleared by whichever clipboard request comes first, on any thread. Example: a first
            // main-thread call clears it without a report, so a later background call reports the
            // untagged message.
            LancetFlags.firstClipboardInit = false;
        }
        return systemService;
    }
}
