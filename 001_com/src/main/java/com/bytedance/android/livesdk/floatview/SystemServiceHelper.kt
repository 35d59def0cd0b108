/*
 * Wraps Application.getSystemService and reports to CrashReporter when the clipboard service is
 * looked up off the main thread; the looked-up service is returned in every case.
 * LancetFlags.firstClipboardInit marks whether the first clipboard lookup is still to come, and it
 * picks which message is reported.
 */
package com.bytedance.android.livesdk.floatview

import android.app.Application
import android.os.Looper
import com.bytedance.crash.CrashReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.lancet.LancetFlags

object SystemServiceHelper {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    // Looks up a system service and reports clipboard lookups made off the main thread.
    @JvmStatic
    fun getSystemServiceSafely(application: Application, s: String): Any? {
        val result = PatchProxy.proxy(arrayOf<Any>(application, s), null, patchRedirect, true, 28590)
        if (result.isSupported) {
            return result.result
        }
        val isClipboard = "clipboard" == s
        val service = application.getSystemService(s)
        // Only the first clipboard lookup clears firstClipboardInit. If that lookup is off the
        // main thread, it is reported with the "[First]" message; on the main thread it passes
        // silently. Later off-thread lookups get the plain message and return before the flag is
        // touched.
        if (isClipboard) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardInit) {
                    CrashReporter.report(RuntimeException("ClipboardManager init not in UI thread"))
                    return service
                } else {
                    CrashReporter.report(RuntimeException("[First] ClipboardManager init not in UI thread"))
                }
            } else if (!LancetFlags.firstClipboardInit) {
                return service
            }
            LancetFlags.firstClipboardInit = false
        }
        return service
    }
}
