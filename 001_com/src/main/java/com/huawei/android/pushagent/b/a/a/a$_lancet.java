/*
 * Returns the system service named by the caller, and for the clipboard only, also reports
 * off-main-thread lookups to the crash reporter. The static LancetFlags.firstClipboardInit is
 * shared with every class that reads it, so the first clipboard lookup anywhere decides which
 * later reports carry "[First]".
 */
package com.huawei.android.pushagent.b.a.a;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class a$_lancet {

    private a$_lancet() {
    }

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context,
                                                                                           String name) {
        boolean isClipboard = "clipboard".equals(name);
        // The service is fetched before any check, so every path returns this same object and
        // reporting never stops the lookup.
        Object service = context.getSystemService(name);
        if (!isClipboard) {
            return service;
        }
        // Off-main-thread clipboard lookups are reported; the first lookup clears the flag.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (!LancetFlags.firstClipboardInit) {
                CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                return service;
            } else {
                CrashReporter
                        .report(new RuntimeException(
                                "[First]" + " ClipboardManager init not in UI thread"));
            }
        } else if (!LancetFlags.firstClipboardInit) {
            return service;
        }
        LancetFlags.firstClipboardInit = false;
        return service;
    }
}
