/*
 * System-service wrapper used by AJVoice. After an optional PatchProxy override, it returns
 * Context.getSystemService unchanged and, only for the clipboard name, reports lookups made off
 * the main thread to CrashReporter. It reads and clears the LancetFlags.firstClipboardCheck flag
 * that the other wrappers also use.
 */
package com.ss.ttm.player;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class AJVoice$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Not instantiable; the single method is static.
     */
    private AJVoice$_lancet() {
    }

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect2, true, 207917);
        if (result.isSupported) {
            return result.result;
        }
        // equals is called on the literal, so a null name does not throw at this step.
        boolean equals = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        // Clipboard lookups off the main thread are reported; the first clipboard lookup clears the flag.
        if (equals) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardCheck) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }
                CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!LancetFlags.firstClipboardCheck) {
                return systemService;
            }
            // The first clipboard lookup from any thread reaches this line. After it, every later
            // off-main lookup gets the plain report and main-thread lookups return silently.
            LancetFlags.firstClipboardCheck = false;
        }
        return systemService;
    }
}
