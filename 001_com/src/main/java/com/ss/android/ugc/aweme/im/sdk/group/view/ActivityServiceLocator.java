/*
 * Returns an Activity's system service for any name, and only for "clipboard" also checks the
 * calling thread. A clipboard lookup off the main thread is reported to CrashReporter. The static
 * LancetFlags.firstInitPending flag, shared by every locator that reads it, tags that report
 * "[First]" until one clipboard lookup has run.
 */
package com.ss.android.ugc.aweme.im.sdk.group.view;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

/**
 * Provide a way to get system service from an activity.
 * Clipboard lookups off the UI thread are reported; the first clipboard lookup is tagged "[First]".
 */
public final class ActivityServiceLocator {
    public static ChangeQuickRedirect changeQuickRedirect;

    static Object getSystemServiceChecked(Activity activity, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, name}, null, changeQuickRedirect, true, 121242);
        if (result.isSupported) {
            return result.result;
        }
        boolean clipboard = "clipboard".equals(name);
        // Fetched before the check, so the service is returned on every thread; the report is
        // sent, not thrown.
        Object service = activity.getSystemService(name);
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
                if (!LancetFlags.firstInitPending) {
                    return service;
                }
            }
            // Reached by every off-thread clipboard lookup and by the first on-thread one.
            LancetFlags.firstInitPending = false;
        }
        return service;
    }
}
