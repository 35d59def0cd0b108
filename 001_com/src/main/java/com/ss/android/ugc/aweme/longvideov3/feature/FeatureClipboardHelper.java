/*
 * Returns the named system service and watches clipboard lookups: one made off the main thread
 * goes to the crash reporter. Whether it is tagged as the first depends on the shared
 * LancetFlags.firstClipboardAccess, which the first clipboard lookup on either thread clears.
 */
package com.ss.android.ugc.aweme.longvideov3.feature;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class FeatureClipboardHelper {
    public static ChangeQuickRedirect patchRedirect;

    static Object getSystemServiceSafely(Context context, String name) {
        // If the patch proxy handles the call, its result replaces the lookup below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, patchRedirect, true, 135698);
        if (result.isSupported) {
            return result.result;
        }
        boolean equals = "clipboard".equals(name);
        Object systemService = context.getSystemService(name);
        if (equals) {
            // Clipboard lookups off the main thread are reported; the first one is marked separately
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                // The flag is read before it is cleared further down. So an off-thread lookup gets
                // the first tag only when no clipboard lookup has happened before it, on any
                // thread.
                if (LancetFlags.firstClipboardAccess) {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.firstClipboardAccess) {
                return systemService;
            }
            LancetFlags.firstClipboardAccess = false;
        }
        return systemService;
    }
}
