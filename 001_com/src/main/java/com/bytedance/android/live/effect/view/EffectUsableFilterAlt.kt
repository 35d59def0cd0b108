/*
 * Predicate with the same readiness check as EffectUsableFilter; EffectListCallback uses it once a
 * channel loads.
 */
package com.bytedance.android.live.effect.view

import com.bytedance.android.live.effect.api.LiveEffectManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.model.Effect

object EffectUsableFilterAlt : (Effect) -> Boolean {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(effect: Effect): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(effect), this, changeQuickRedirect, false, 9817)
        return if (proxy.isSupported) {
            // When PatchProxy supports the call, its result is returned as the answer and must be
            // a Boolean.
            proxy.result as Boolean
        } else {
            LiveEffectManager.provider.panelLoader().isEffectReady(effect)
        }
    }
}
