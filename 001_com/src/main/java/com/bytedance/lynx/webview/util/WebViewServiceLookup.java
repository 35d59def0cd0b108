/*
 * Public clipboard-aware lookup for the WebView layer. It reads and clears the same
 * LancetFlags.firstClipboardCheck as the other helpers, so whichever helper handles the first
 * clipboard lookup decides whether a [First] report is ever sent.
 */
package com.bytedance.lynx.webview.util;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class WebViewServiceLookup {

    public static Object getSystemServiceLookup(Context context, String name) {
        boolean isClipboard = "clipboard".equals(name);
        Object result = context.getSystemService(name);
        if (isClipboard) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.firstClipboardCheck) {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return result;
                }
            } else if (!LancetFlags.firstClipboardCheck) {
                return result;
            }
            // Reached only while the flag is still set, so each true value is cleared once.
            LancetFlags.firstClipboardCheck = false;
        }
        return result;
    }
}
