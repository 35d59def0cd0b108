/*
 * Hands back whatever Context.getSystemService returns for a name, adding a thread check only for
 * "clipboard". When that lookup runs off the main thread, a RuntimeException is built and passed
 * to CrashReporter, not thrown. Its message carries a "[First]" prefix while the shared
 * LancetFlags.firstInitPending flag is set.
 */
package com.ss.android.ugc.aweme.im.sdk.relations;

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
public final class RelationsServiceLocator {
    public static ChangeQuickRedirect changeQuickRedirect;

    static Object getSystemServiceChecked(Context context, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 123915);
        if (result.isSupported) {
            return result.result;
        }
        boolean clipboard = "clipboard".equals(name);
        Object service = context.getSystemService(name);
        if (clipboard) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstInitPending) {
                    CrashReporter.sendCrash(new RuntimeException(
                            "ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.sendCrash(new RuntimeException(
                            "[First] ClipboardManager init not in UI thread"));
                }
            } else {
                // Only this case keeps the flag: a main-thread clipboard lookup after the first.
                // Any other clipboard lookup clears it below, whatever thread it ran on.
                if (!LancetFlags.firstInitPending) {
                    return service;
                }
            }
            LancetFlags.firstInitPending = false;
        }
        return service;
    }
}
