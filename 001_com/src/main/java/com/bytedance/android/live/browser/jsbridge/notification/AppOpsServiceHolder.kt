/*
 * Looks up an Android system service by name; BridgeUtils uses it to fetch the AppOpsManager for
 * the notification check.
 */
package com.bytedance.android.live.browser.jsbridge.notification

import android.content.Context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AppOpsServiceHolder {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getSystemService(context: Context, name: String): Any? {
        val changeQuickRedirect = AppOpsServiceHolder.changeQuickRedirect
        val proxyResult = PatchProxy.proxy(arrayOf(context, name), null, changeQuickRedirect, true, 5740)
        // When PatchProxy reports the call as supported, its result replaces the lookup; otherwise
        // the context's own getSystemService answers.
        if (proxyResult.isSupported) {
            return proxyResult.result
        }
        return context.getSystemService(name)
    }
}
