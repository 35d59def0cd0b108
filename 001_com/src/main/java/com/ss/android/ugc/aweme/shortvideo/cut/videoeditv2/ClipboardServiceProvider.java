/*
 * Returns the system service for a name from a Context, with an extra thread check for the
 * clipboard only: a lookup off the main thread is reported to CrashReporter as a RuntimeException,
 * not thrown. The shared LancetFlags.clipboardInitFlag selects the "[First]" message, and any
 * clipboard lookup clears the flag, so the next one takes the plain path.
 */
package com.ss.android.ugc.aweme.shortvideo.cut.videoeditv2;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceProvider {
    public static com.meituan.robust.ChangeQuickRedirect patchRedirect;

    // Looks up a system service and reports clipboard service creation off the main thread.
    static Object getSystemServiceChecked(Context context, String name) {
        // When a patch handles the call, its result is returned directly and no thread check or
        // flag change happens.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, name}, null, patchRedirect, true, 174016);
        if (proxy.isSupported) {
            return proxy.result;
        }
        boolean isClipboard = Context.CLIPBOARD_SERVICE.equals(name);
        Object service = context.getSystemService(name);
        if (isClipboard) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                if (LancetFlags.clipboardInitFlag) {
                } else {
                    return service;
                }
            } else if (LancetFlags.clipboardInitFlag) {
                CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else {
                CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                return service;
            }
            LancetFlags.clipboardInitFlag = false;
        }
        return service;
    }
}
