/*
 * Returns a Context's system service for the given name, checking the thread only for "clipboard".
 * Each clipboard lookup off the main thread sends a RuntimeException to CrashReporter without
 * throwing it. The static LancetFlags.firstInitPending flag, shared with the other locators, adds
 * a "[First]" tag until some clipboard lookup clears it.
 */
package com.ss.android.ugc.aweme.im.sdk.group.view;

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
public final class ContextServiceLocator {
    public static ChangeQuickRedirect changeQuickRedirect;

    static Object getSystemServiceChecked(Context context, String name) {
        // A redirect registered for this call short-circuits the whole body with its own result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 121280);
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
            // For example, a first clipboard lookup on the main thread clears the flag with no
            // report, so a later background one sends the untagged message.
            LancetFlags.firstInitPending = false;
        }
        return service;
    }
}
