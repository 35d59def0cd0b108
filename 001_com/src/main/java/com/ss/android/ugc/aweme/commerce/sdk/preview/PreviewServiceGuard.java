/*
 * Holds two static helpers for this package: a system-service lookup and a span setter. The lookup
 * returns context.getSystemService(name). For "clipboard", it also reports an off-main-thread call
 * to CrashReporter, using the static LancetFlags.clipboardInitPending flag shared with the other
 * guard classes to tag only the earliest clipboard lookup "[First]". Both helpers first offer the
 * call to PatchProxy and return early when it is claimed.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview;

import android.content.Context;
import android.os.Looper;
import android.text.SpannableString;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class PreviewServiceGuard {
    public static ChangeQuickRedirect changeRedirect;

    static Object getServiceSafely(Context context, String name) {
        // A supported patch result skips the lookup, the thread check and the flag update.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, name}, null, changeRedirect, true, 68619);
        if (patchResult.isSupported) {
            return patchResult.result;
        }
        boolean isClipboard = "clipboard".equals(name);
        // Looked up before the thread test, so an off-thread clipboard caller gets the service as
        // well as the report.
        Object service = context.getSystemService(name);
        if (isClipboard) {
            // Clipboard lookups off the main thread are reported; the first one is tagged.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.clipboardInitPending) {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                }
                // Example: the first clipboard lookup runs on a worker thread, so it is reported
                // with "[First]" and the flag is cleared. A later main-thread lookup finds the
                // flag false and changes nothing.
                LancetFlags.clipboardInitPending = false;
            } else if (LancetFlags.clipboardInitPending) {
                LancetFlags.clipboardInitPending = false;
            }
        }
        return service;
    }

    /**
     * Passes span, start, end and flags unchanged to SpannableString.setSpan unless PatchProxy
     * claims the call. Range and flag checks are left to setSpan itself.
     */
    static void setSpanSafely(SpannableString spannableString, Object span, int start, int end, int flags) {
        if (PatchProxy.proxy(new Object[]{spannableString, span, start, end, flags}, null, changeRedirect, true, 68620).isSupported) {
            return;
        }
        spannableString.setSpan(span, start, end, flags);
    }
}
