/*
 * Hooks Context.getSystemService to watch clipboard lookups. The service comes back as usual, a
 * lookup made outside the main looper's thread is reported, and the first lookup clears the shared
 * first-use flag while it is still set.
 */
package com.ss.ttvideoengine.utils;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class TTHelper$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TTHelper$_lancet() {
    }

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(final Context context, final String str) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, patchRedirect, true, 209707);
        // When the proxy supports the call, its result is returned untouched and the flag keeps
        // its value.
        if (proxy.isSupported) {
            return proxy.result;
        }
        boolean equals = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        if (equals) {
            // Off-main-thread clipboard access is reported; the first occurrence is tagged.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.firstClipboardInit) {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }
            } else if (!LancetFlags.firstClipboardInit) {
                return systemService;
            }
            LancetFlags.firstClipboardInit = false;
        }
        // Every name other than the clipboard also returns through this line.
        return systemService;
    }
}
