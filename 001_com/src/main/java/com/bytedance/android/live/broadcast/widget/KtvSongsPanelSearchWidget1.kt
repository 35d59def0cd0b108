/*
 * Wraps Activity.getSystemService and returns the service unchanged. For the clipboard service, it
 * reports a RuntimeException to CrashReporter when the lookup happens off the main thread. The
 * shared LancetFlags.isFirstClipboardInit flag marks the first clipboard lookup, which gets a
 * "[First]" tag when made off the main thread, and that lookup clears the flag on either thread.
 */
package com.bytedance.android.live.broadcast.widget

import android.app.Activity
import android.os.Looper

import com.bytedance.crash.CrashReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.lancet.LancetFlags

class KtvSongsPanelSearchWidget1 {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Reports clipboard service lookups made off the main thread
        @JvmStatic
        fun getSystemServiceSafely(activity: Activity, str: String): Any? {
            val proxy = PatchProxy.proxy(arrayOf(activity, str), null, changeQuickRedirect, true, 4574)
            return if (proxy.isSupported) {
                proxy.result
            } else {
                // Only the "clipboard" name goes through the thread checks; any other name is
                // returned straight away.
                val isClipboardManager = "clipboard" == str
                val systemService = activity.getSystemService(str)
                if (isClipboardManager) {
                    if (Thread.currentThread() != Looper.getMainLooper().thread) {
                        // Once the flag is cleared, off-main-thread lookups report the plain
                        // message and return without touching the flag.
                        if (!LancetFlags.isFirstClipboardInit) {
                            CrashReporter.reportException(RuntimeException("ClipboardManager init not in UI thread"))
                            return systemService
                        }
                        CrashReporter.reportException(RuntimeException("[First] ClipboardManager init not in UI thread"))
                    } else if (!LancetFlags.isFirstClipboardInit) {
                        return systemService
                    }
                    // Cleared after the first clipboard lookup, so later lookups take the
                    // non-first branches until something sets the flag again.
                    LancetFlags.isFirstClipboardInit = false
                }
                systemService
            }
        }
    }
}
