/*
 * Singleton Runnable that resets the shared effect store each time it runs, unless PatchProxy
 * reports the call as supported. It holds no state, so the same instance can be run repeatedly.
 */
package com.bytedance.android.live.effect.view

import com.bytedance.android.live.effect.api.LiveEffectManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object EffectRefreshRunnable : Runnable {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun run() {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9822)
        if (proxy.isSupported) {
            return
        } else {
            LiveEffectManager.provider.effectStore().reset()
        }
    }
}
