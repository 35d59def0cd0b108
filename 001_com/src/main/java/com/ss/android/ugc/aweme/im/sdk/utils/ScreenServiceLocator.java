/*
 * Returns the system service for a name through a Context; ScreenMetricsUtils uses it for
 * "window", which passes straight through. Only "clipboard" gets the thread check. Off the main
 * thread, a RuntimeException is passed to CrashReporter, not thrown, and is tagged "[First]" while
 * the shared LancetFlags.firstInitPending flag is set.
 */
package com.ss.android.ugc.aweme.im.sdk.utils;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

/**
 * Gets a system service from context; clipboard lookups off the UI thread are reported.
 */
public final class ScreenServiceLocator {
    public static ChangeQuickRedirect changeQuickRedirect;

    static Object getSystemServiceChecked(Context context, String name) {
        boolean equals;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 125947);
        if (result.isSupported) {
            return result.result;
        }
        if ("clipboard".equals(name)) {
            equals = true;
        } else {
            equals = false;
        }
        Object systemService = context.getSystemService(name);
        if (equals) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstInitPending) {
                    CrashReporter.sendCrash(new RuntimeException("ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.sendCrash(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.firstInitPending) {
                return systemService;
            }
            LancetFlags.firstInitPending = false;
        }
        return systemService;
    }
}
