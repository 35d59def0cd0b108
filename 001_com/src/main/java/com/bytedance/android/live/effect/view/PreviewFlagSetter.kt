/*
 * Turns the plugin preview flag on. When it is already true nothing is written, so repeated calls
 * leave it true.
 */
package com.bytedance.android.live.effect.view

import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PreviewFlagSetter : () -> Unit {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke() {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9886)
        if (proxy.isSupported) {
            return
        } else {
            val flag = LivePluginProperties.previewFlag
            // The cast throws if the stored value is null or not a Boolean.
            if (!(flag.value as Boolean)) {
                flag.value = true
            }
        }
    }
}
