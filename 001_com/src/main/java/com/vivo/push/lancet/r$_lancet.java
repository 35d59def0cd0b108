/*
 * Looks up a system service and, for the clipboard, reports lookups made off the main thread. The
 * shared ClipboardState.isFirstCall flag decides whether the report carries the "[First]" tag, and
 * the first clipboard lookup clears it.
 */
package com.vivo.push.lancet;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.ExceptionReporter;
import com.ss.android.ugc.aweme.lancet.ClipboardState;

public class r$_lancet {
    private r$_lancet() {
    }

    // Reports clipboard service lookups made off the main thread; the first one is tagged.
    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
        boolean isClipboard = "clipboard".equals(name);
        Object systemService = context.getSystemService(name);
        if (isClipboard) {
            // The thread is compared against the main looper's thread, so any background thread
            // counts as off the main thread.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!ClipboardState.isFirstCall) {
                    ExceptionReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }

                ExceptionReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!ClipboardState.isFirstCall) {
                return systemService;
            }

            // Cleared only once, by the first clipboard lookup, whether or not it was reported.
            ClipboardState.isFirstCall = false;
        }

        return systemService;
    }
}
