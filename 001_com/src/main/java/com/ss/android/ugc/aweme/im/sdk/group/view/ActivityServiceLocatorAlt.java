/*
 * Works like the other service locators, here through an Activity: any named service is returned
 * as is. A "clipboard" lookup made off the main thread is reported to CrashReporter, tagged
 * "[First]" while the shared LancetFlags.firstInitPending flag is still set.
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
 * Gets a system service from an activity; clipboard lookups off the UI thread are reported.
 */
public final class ActivityServiceLocatorAlt {
    public static ChangeQuickRedirect changeQuickRedirect;

    static Object getSystemServiceChecked(Activity activity, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, name}, null, changeQuickRedirect, true, 121300);
        if (result.isSupported) {
            return result.result;
        }
        // Comparing from the constant means a null name is simply not a clipboard lookup.
        boolean clipboard = "clipboard".equals(name);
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
                // On the main thread with the flag already cleared, nothing is reported and the
                // flag stays as is.
                if (!LancetFlags.firstInitPending) {
                    return service;
                }
            }
            LancetFlags.firstInitPending = false;
        }
        return service;
    }
}
