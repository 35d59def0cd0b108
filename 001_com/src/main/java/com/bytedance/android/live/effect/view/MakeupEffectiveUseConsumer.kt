/*
 * Reports a makeup use event for a sticker model each time a Long arrives; the Long itself is only
 * passed to PatchProxy.
 */
package com.bytedance.android.live.effect.view

import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.utils.EffectValueHelper
import com.bytedance.android.live.effect.model.StickerModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class MakeupEffectiveUseConsumer(private val model: StickerModel) : Consumer<Long> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(value: Long) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 9844)
        if (proxy.isSupported) {
            return
        } else {
            // model.effect is read on each call, so the latest state is used; when it is null,
            // nothing is reported.
            val makeupEffect = model.effect
            if (makeupEffect != null) {
                val reporter = LiveEffectManager.provider.effectService()
                val hashMap = HashMap<String, String>()
                // makeup_value is formatted from both the effect and the model, and makeup_id is
                // the model id as text.
                hashMap["makeup_value"] = EffectValueHelper.formatValue(makeupEffect, model)
                hashMap["makeup_id"] = model.id.toString()
                reporter.reportEvent("livesdk_makeup_effective_use", hashMap)
            }
        }
    }
}
