/*
 * Passes each service lookup to Context.getSystemService, and also reports a "clipboard" lookup
 * made off the main thread to CrashReporter. While the shared static
 * ClipboardCheckState.firstCheck is set, that report is tagged "[First]" and the flag is then
 * cleared.
 */
package org.webrtc.audio;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.ClipboardCheckState;

public class WebRtcAudioManager$_lancet {
    private WebRtcAudioManager$_lancet() {
    }

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
        if (!"clipboard".equals(name)) {
            return context.getSystemService(name);
        }
        Object object = context.getSystemService(name);
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (!ClipboardCheckState.firstCheck) {
                CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
            } else {
                CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                ClipboardCheckState.firstCheck = false;
            }
        } else if (ClipboardCheckState.firstCheck) {
            // A first clipboard lookup on the main thread clears the flag too, so any later
            // off-thread report carries no "[First]" tag.
            ClipboardCheckState.firstCheck = false;
        }
        return object;
    }
}
