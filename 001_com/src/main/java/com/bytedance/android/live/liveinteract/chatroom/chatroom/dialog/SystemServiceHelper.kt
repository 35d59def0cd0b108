/*
 * Wraps Context.getSystemService and passes every name other than "clipboard" straight through.
 * LancetFlags.firstClipboardInit is global state that stays set until the first clipboard lookup
 * and is then cleared.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog

import android.content.Context
import android.os.Looper
import com.bytedance.crash.CrashReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.lancet.LancetFlags

object SystemServiceHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Looks up a system service and reports clipboard lookups made off the main thread.
     */
    @JvmStatic
    fun getSystemServiceSafely(context: Context, name: String): Any? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(context, name), null, changeQuickRedirect, true, 11109)
        if (proxyResult.isSupported) {
            return proxyResult.result
        }
        val isClipboard = "clipboard" == name
        val systemService = context.getSystemService(name)
        if (isClipboard) {
            // "[First]" is passed to CrashReporter.report only when the first clipboard lookup runs
            // off the main thread.
            if (java.lang.Thread.currentThread() != Looper.getMainLooper().thread) {
                // Off the main thread with the flag already cleared, this sends a plain report and
                // returns. With the flag still set, it falls through to the "[First]" report.
                if (!LancetFlags.firstClipboardInit) {
                    CrashReporter.report(RuntimeException("ClipboardManager init not in UI thread"))
                    return systemService
                }
                CrashReporter.report(RuntimeException("[First] ClipboardManager init not in UI thread"))
            } else if (!LancetFlags.firstClipboardInit) {
                return systemService
            }
            // Reached only by a clipboard lookup while the flag is still set, from either thread.
            // That first lookup clears the flag, so later lookups take the early returns.
            LancetFlags.firstClipboardInit = false
        }
        return systemService
    }
}
