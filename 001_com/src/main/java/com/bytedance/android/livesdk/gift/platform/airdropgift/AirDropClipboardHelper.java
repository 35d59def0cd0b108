/*
 * Resolves a system service for the air-drop gift code. Most names go straight to
 * Context.getSystemService. For the clipboard, calls made off the main looper's thread are
 * reported, and the first clipboard request clears the shared LancetFlags.firstClipboardCheck
 * flag.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class AirDropClipboardHelper {
    public static ChangeQuickRedirect patchRedirect;

    static Object getSystemService(Context context, String str) {
        final Object systemService;
        // If the patch hook answers, its result is returned and the flag is left untouched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, patchRedirect, true, 29698);
        if (result.isSupported) {
            return result.result;
        } else if ("clipboard".equals(str)) {
            // The service is fetched before any check, so every clipboard path returns it; the
            // checks only report and update the flag.
            systemService = context.getSystemService(str);
            // Clipboard access off the UI thread is reported; the first clipboard access clears the flag.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardCheck) {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }
                CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!LancetFlags.firstClipboardCheck) {
                return systemService;
            }
            LancetFlags.firstClipboardCheck = false;
            return systemService;
        } else {
            return context.getSystemService(str);
        }
    }
}
