/*
 * Feeds each new makeup list from an observed source into the live makeups manager. The
 * ComposerBeauty items are unwrapped to their Effect objects and passed to updateStickerList, and
 * the intensity store is then synced under the "makeupforever" key.
 */
package com.bytedance.android.live.effect.cukaie

import androidx.lifecycle.Observer
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty
import com.ss.android.ugc.effectmanager.effect.model.Effect

object MakeupListObserver : Observer<List<ComposerBeauty>> {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    override fun onChanged(list: List<ComposerBeauty>?) {
        // When PatchProxy.proxy reports isSupported, the rest of onChanged is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(list),
                this,
                quickRedirect,
                false,
                9238
            ).isSupported
        ) {
            return
        }
        val effects = mutableListOf<Effect>()
        // A null list still produces an empty effect list, so the sticker list and store are
        // updated with nothing.
        if (list != null) {
            for (comp in list) {
                effects.add(comp.effect)
            }
        }
        LiveEffectManager.provider.managers().makeupsManager().run {
            updateStickerList(effects, null)
        }
        // The lambda answers per effect, from the download checker unless the proxy supplies the
        // Boolean.
        LiveEffectManager.provider.intensityStore().syncPanelEffects("makeupforever", effects) { effect ->
            val result = PatchProxy.proxy(
                arrayOf<Any?>(effect),
                this,
                quickRedirect,
                false,
                9237
            )
            if (result.isSupported) {
                result.result as Boolean
            } else {
                LiveEffectManager.provider.managers().downloadChecker().isDownloaded(effect)
            }
        }
    }
}
