/*
 * Returns the Context's system service for a name. For clipboard lookups it also compares the
 * calling thread with the main looper's thread, and reports any lookup made off it. The first
 * clipboard lookup on either thread clears the static LancetFlags.firstClipboardInit flag, which
 * every clipboard helper in this document shares.
 */
package com.welmerio.android.v1;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class d$_lancet {

    private d$_lancet() {
    }

    // Reports clipboard service lookups made off the main thread; the first lookup is tagged.
    static java.lang.Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
        boolean isClipboardService = Context.CLIPBOARD_SERVICE.equals(name);
        Object clipBoardManager = context.getSystemService(name);
        if (isClipboardService) {
            // On the main thread nothing is reported. The first clipboard lookup only clears the
            // flag; later ones return early.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardInit) {
                    return clipBoardManager;
                } else {
                    LancetFlags.firstClipboardInit = false;
                }
            } else {
                // Every off-thread clipboard lookup is reported. The one that finds the flag still
                // true adds the "[First]" tag and clears the flag.
                if (!LancetFlags.firstClipboardInit) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                    LancetFlags.firstClipboardInit = false;
                }
            }
        }
        return clipBoardManager;
    }
}
