/*
 * A public copy of the clipboard thread check that matches the name through
 * Context.CLIPBOARD_SERVICE. The service is fetched first, and a clipboard fetch off the main
 * looper's thread is reported to CrashReporter.
 */
package com.ss.videoarch.liveplayer.hook;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceHook {
    // Reports clipboard service lookups made off the main thread; the first one is marked as such.
    public static Object getSystemServiceChecked(Context context, String fetchStr) {
        boolean isClipBoard = Context.CLIPBOARD_SERVICE.equals(fetchStr);
        Object result = context.getSystemService(fetchStr);
        if (isClipBoard) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstCheckPending) {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                } else {
                    // The first clipboard lookup to see firstCheckPending set clears it, whichever
                    // thread it runs on. Reports after it lack the tag while the flag stays false.
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                    LancetFlags.firstCheckPending = false;
                }
            } else if (LancetFlags.firstCheckPending) {
                LancetFlags.firstCheckPending = false;
            } else {
                return result;
            }
        }

        return result;
    }
}
