/*
 * Acts as a no-argument function that returns a new default BroadcastConfig on each invoke. A
 * PatchProxy patch may supply the result first. The object keeps no instance between calls.
 */
package com.bytedance.android.live.broadcast.sticker

import com.bytedance.android.live.broadcast.BroadcastConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object ConfigProviderFactory : Function0<BroadcastConfig> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): BroadcastConfig {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2157)
        return if (patch.isSupported) {
            patch.result as BroadcastConfig
        } else {
            BroadcastConfig()
        }
    }
}
