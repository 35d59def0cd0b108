/*
 * Reads and clears a plugin property that turns the broadcast message filter guide on. The stored
 * value is shared, so once disableGuide runs, isGuideEnabled returns false unless the property is
 * set again elsewhere.
 */
package com.bytedance.android.livesdk.chatroom.messagefilter

import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object FilterGuide {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    // The argument is ignored: the guide is always switched off.
    fun disableGuide(value: Boolean) {
        // The redirect receives a fixed 0 byte rather than the argument.
        if (PatchProxy.proxy(arrayOf<Any?>(0.toByte()), this, quickRedirect, false, 19623).isSupported) {
            return
        }
        LivePluginProperties.ENABLE_BROADCAST_MSG_FILTER_GUIDE.value = false
    }

    fun isGuideEnabled(): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 19624)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        return LivePluginProperties.ENABLE_BROADCAST_MSG_FILTER_GUIDE.value
    }
}
