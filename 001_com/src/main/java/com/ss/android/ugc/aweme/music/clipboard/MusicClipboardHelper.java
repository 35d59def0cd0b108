/*
 * Returns a named system service to music code. For the clipboard, it reports lookups made off the
 * main thread to the crash reporter, tagging the report when the shared
 * LancetFlags.firstClipboardAccess flag shows that no earlier clipboard lookup has happened.
 */
package com.ss.android.ugc.aweme.music.clipboard;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class MusicClipboardHelper {
    public static ChangeQuickRedirect patchRedirect;

    static Object getSystemServiceSafely(Context context, String name) {
        // A supported patch result short-circuits the method and is returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, patchRedirect, true, 141683);
        if (result.isSupported) {
            return result.result;
        }
        boolean equals = "clipboard".equals(name);
        Object systemService = context.getSystemService(name);
        if (equals) {
            // Clipboard lookups off the main thread are reported; the first one is marked separately
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.firstClipboardAccess) {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.firstClipboardAccess) {
                return systemService;
            }
            // Both an off-thread lookup and the first main-thread lookup reach this line. Later
            // main-thread lookups return before it, since the flag is already false.
            LancetFlags.firstClipboardAccess = false;
        }
        return systemService;
    }
}
