/*
 * Takes the result of a sticker channel fetch and hands effects to the effect store for filtering.
 * It is built with an already fetched effect list. On error, only that list is filtered under the
 * sticker panel title. On success, that list is merged with the channel's effects under the panel
 * the response names.
 */
package com.bytedance.android.live.effect.view

import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.EffectManagerBridge
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

class EffectListCallback(private val videoEffectList: List<Effect>) : EffectManagerBridge.ChannelListener {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onError() {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9818)
        if (proxy.isSupported) {
            return
        } else {
            val effectStore = LiveEffectManager.provider.effectStore()

            val panelTitle = EffectConstants.STICKER_PANEL_TITLE
            val list = videoEffectList
            // EffectUsableFilter tests each effect with the panel loader's isEffectReady.
            effectStore.filterEffects(
                panelTitle,
                list,
                EffectUsableFilter
            )
        }
    }

    override fun onChannelLoaded(response: EffectChannelResponse) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 9819)
        if (proxy.isSupported) {
            return
        } else {
            // Building a new list leaves videoEffectList untouched. Its effects come first, then
            // all category effects, and an effect present in both appears twice.
            val list = ArrayList<Effect>()
            list.addAll(videoEffectList)
            list.addAll(response.allCategoryEffects)
            val effectStore = LiveEffectManager.provider.effectStore()
            effectStore.filterEffects(
                response.panel,
                list,
                EffectUsableFilterAlt
            )
        }
    }
}
