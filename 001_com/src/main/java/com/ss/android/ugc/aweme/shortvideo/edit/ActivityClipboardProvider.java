/*
 * Looks up a system service through an Activity; for the clipboard it also checks whether the
 * caller is on the main thread and, if not, reports a non-fatal RuntimeException to CrashReporter.
 * While the static LancetFlags.clipboardInitFlag is set, that report carries the "[First]" tag,
 * and any clipboard lookup clears the flag.
 */
package com.ss.android.ugc.aweme.shortvideo.edit;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ActivityClipboardProvider {
    public static com.meituan.robust.ChangeQuickRedirect patchRedirect;

    // Looks up a system service and reports clipboard service creation off the main thread.
    static Object getSystemServiceChecked(Activity activity, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, name}, null, patchRedirect, true, 175000);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The literal is the value of Context.CLIPBOARD_SERVICE; other names, such as the
        // "input_method" used by KeyboardUtils, skip every check and return the service directly.
        boolean isClipboard = "clipboard".equals(name);
        Object service = activity.getSystemService(name);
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
