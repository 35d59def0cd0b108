/*
 * Fetches a system service by name, and for "clipboard" alone checks the calling thread against
 * the main looper's thread. It also clears the shared ClipboardInitState.isFirstInit flag. Names
 * other than "clipboard" are returned with no checks.
 */
package com.bytedance.push.alliance;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.ClipboardInitState;

public final class ClipboardServiceHelper {

    // Reports clipboard service lookups made off the UI thread; the first one is tagged separately.
    static Object getSystemServiceChecked(Context context, String name) {
        boolean clipboardInited = "clipboard".equals(name);
        // The service is fetched before any check, so every path returns the same object, even
        // those that report.
        Object clipboardServiceObj = context.getSystemService(name);
        if (clipboardInited) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!ClipboardInitState.isFirstInit) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return clipboardServiceObj;
                } else {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                }
            } else if (!ClipboardInitState.isFirstInit) {
                return clipboardServiceObj;
            }
            // Reached on the first clipboard lookup from either thread, so later lookups return
            // earlier and are never tagged "[First]".
            ClipboardInitState.isFirstInit = false;
        }
        return clipboardServiceObj;
    }
}
