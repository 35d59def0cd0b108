/*
 * Declares the base for live web dialogs: subclasses must accept typed parameters, bind a JS
 * bridge to an optional page monitor and take a callback that configures a new bridge.
 */
package com.bytedance.android.live.browser.webview.fragment

import com.bytedance.android.live.browser.PageMonitor
import com.bytedance.android.live.browser.jsbridge.JsBridgeContext
import com.bytedance.android.livesdk.LiveDialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BaseWebDialogFragment : LiveDialogFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * web dialog设置参数
     */
    abstract fun <T> setParameter(key: String, value: T)

    abstract fun bindBridge(pageMonitor: PageMonitor?)

    /**
     * [configureBridge] gives you a chance to configure the bridge.
     */
    abstract fun configureBridge(newBridge: (JsBridgeContext) -> Unit)

    override fun onDestroyView() {
        // When Robust's PatchProxy reports this call as supported, the patched code handles it and
        // the superclass view teardown is skipped.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 6335).isSupported) {
            return
        }
        super.onDestroyView()
    }

}
