/*
 * Fetches a named system service unchanged. For "clipboard", it reports lookups made off the main
 * looper's thread to CrashReporter. The shared ClipboardInitState.isFirstInit flag marks the first
 * clipboard lookup, whose report is prefixed "[First]", and is then cleared.
 */
package com.bytedance.realx.audio.audiorouter.audioDeviceManager.base;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.ClipboardInitState;

public class BaseAudioDeviceManager$_lancet {
    /**
     * Private so the class serves only as a holder for its static method.
     */
    private BaseAudioDeviceManager$_lancet() {
    }

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
        boolean clipboardInited = "clipboard".equals(name);
        Object clipboardServiceObj = context.getSystemService(name);
        if (clipboardInited) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                // Off-thread after the first lookup: report without the prefix and return, leaving
                // the flag false.
                if (!ClipboardInitState.isFirstInit) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return clipboardServiceObj;
                } else {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                }
            } else if (!ClipboardInitState.isFirstInit) {
                return clipboardServiceObj;
            }
            ClipboardInitState.isFirstInit = false;
        }
        return clipboardServiceObj;
    }
}
