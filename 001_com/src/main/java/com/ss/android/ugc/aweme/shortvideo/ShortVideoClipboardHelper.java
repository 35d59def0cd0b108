/*
 * Looks up a system service by name and, for the clipboard, checks the calling thread. A clipboard
 * lookup off the main thread goes to CrashReporter as a RuntimeException. Its message starts with
 * "[First]" if no clipboard lookup has yet cleared LancetFlags.isFirstClipboardInit. That static
 * flag is shared with the other clipboard helpers, so whichever helper runs first clears it for
 * all of them.
 */
package com.ss.android.ugc.aweme.shortvideo;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ShortVideoClipboardHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    static Object getSystemService(Context context, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 170478);
        if (result.isSupported) {
            return result.result;
        }
        // Any other name returns the service untouched, with no thread check.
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
        LancetFlags.isFirstClipboardInit = false;
        return systemService;
    }
}
