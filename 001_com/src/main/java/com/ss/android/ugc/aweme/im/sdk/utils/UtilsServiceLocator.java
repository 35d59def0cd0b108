/*
 * Returns a Context's system service unchanged and watches only "clipboard" lookups. Off the main
 * thread, each such lookup is reported to CrashReporter. The report carries a "[First]" tag while
 * the static LancetFlags.firstInitPending flag, shared with the other locators, is still set, and
 * the first clipboard lookup on any thread clears that flag.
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
 * Provide a way to get system service from context.
 * Clipboard lookups off the UI thread are reported; the first clipboard lookup is tagged "[First]".
 */
public final class UtilsServiceLocator {
    public static ChangeQuickRedirect changeQuickRedirect;

    static Object getSystemServiceChecked(Context context, String name) {
        // When a redirect handles this call, its result replaces the whole body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 125242);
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
                if (!LancetFlags.firstInitPending) {
                    return service;
                }
            }
            // Clearing here, after the report, is what lets the very first off-thread lookup carry
            // the tag.
            LancetFlags.firstInitPending = false;
        }
        return service;
    }
}
