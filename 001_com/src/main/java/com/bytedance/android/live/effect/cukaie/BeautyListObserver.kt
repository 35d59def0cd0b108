/*
 * Feeds each new beauty list from an observed source into the live effect pipeline. The
 * ComposerBeauty items are unwrapped to their Effect objects, the composer's effects are replaced
 * with that list, and the intensity store is then synced under the "livebeauty" key.
 */
package com.bytedance.android.live.effect.cukaie

import androidx.lifecycle.Observer
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty
import com.ss.android.ugc.effectmanager.effect.model.Effect

object BeautyListObserver : Observer<List<ComposerBeauty>> {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
    override fun onChanged(it: List<ComposerBeauty>?) {
        // When PatchProxy.proxy reports isSupported, the rest of onChanged is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(it),
                this,
                quickRedirect,
                false,
                9225
            ).isSupported
        ) {
            return
        }
        val effectsList = mutableListOf<Effect>()
        // A null list still produces an empty effect list, so the composer and store are updated
        // with nothing rather than left alone.
        if (it != null) {
            for (comp in it) {
                effectsList.add(comp.effect)
            }
        }
        LiveEffectManager.provider.managers().composer().also {
            it.updateEffects(effectsList,null,false)
        }
        // The lambda answers per effect, from the download checker unless the proxy supplies the
        // Boolean.
        LiveEffectManager.provider.intensityStore().syncPanelEffects("livebeauty", effectsList) { effect ->
            val result = PatchProxy.proxy(
                arrayOf<Any?>(effect),
                this,
                quickRedirect,
                false,
                9224
            )
            if (result.isSupported) {
                result.result as Boolean
            } else {
                LiveEffectManager.provider.managers().downloadChecker().isDownloaded(effect)
            }
        }
    }
}
