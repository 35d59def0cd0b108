/*
 * Predicate that counts an effect usable when the panel loader reports it ready;
 * EffectListCallback uses it on channel errors.
 */
package com.bytedance.android.live.effect.view

import com.bytedance.android.live.effect.api.LiveEffectManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.model.Effect

object EffectUsableFilter : (Effect) -> Boolean {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(effect: Effect): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(effect), this, changeQuickRedirect, false, 9816)
        return if (proxy.isSupported) {
            // A supported PatchProxy call supplies the answer instead, and a non-Boolean result
            // makes the cast throw.
            proxy.result as Boolean
        } else {
            LiveEffectManager.provider.panelLoader().isEffectReady(effect)
        }
    }
}
