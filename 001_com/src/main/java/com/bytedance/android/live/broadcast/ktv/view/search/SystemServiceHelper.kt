/*
 * Fetches a system service from an activity and, for the clipboard service only, reports to
 * CrashReporter when the lookup runs off the main thread. LancetFlags.firstClipboardAccess is
 * shared state. While it is true, the next clipboard lookup is reported with a "[First]" tag if it
 * runs off the main thread, and that lookup clears the flag whichever thread it ran on. Later
 * off-thread lookups get the untagged report, and the service is returned in every case.
 */
package com.bytedance.android.live.broadcast.ktv.view.search

import android.app.Activity
import android.os.Looper
import com.bytedance.crash.CrashReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.lancet.LancetFlags

object SystemServiceHelper {
    @JvmField
    var robustPatchRedirect: ChangeQuickRedirect? = null

    // Reports clipboard service lookups made off the main thread; the first report is tagged separately.
    @JvmStatic
    internal fun getSystemServiceSafely(activity: Activity?, name: String?): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, name), null, robustPatchRedirect, true, 2902)
        if (result.isSupported) return result.result
        val isClipboard = "clipboard" == name
        // The activity must be non-null, since !! throws NullPointerException otherwise. The
        // service is fetched before any checks, so every branch returns the same object.
        val systemService = activity!!.getSystemService(name)
        if (isClipboard) {
            // Example: with the flag true on a worker thread, a "[First]" report is sent and the
            // flag becomes false. A second worker-thread call sends a plain report. A main-thread
            // call sends no report.
            if (Thread.currentThread() != Looper.getMainLooper().thread) {
                if (!LancetFlags.firstClipboardAccess) {
                    CrashReporter.reportException(RuntimeException("ClipboardManager init not in UI thread"))
                    return systemService
                }
                CrashReporter.reportException(RuntimeException("[First] ClipboardManager init not in UI thread"))
            } else if (!LancetFlags.firstClipboardAccess) {
                return systemService
            }
            // Reached only when the flag was still true, either from a main-thread lookup or after
            // the "[First]" report, so the tagged report is sent at most once while the flag stays
            // false.
            LancetFlags.firstClipboardAccess = false
        }
        return systemService
    }
}
