/*
 * Supplies the stickers for a panel. It asks the EffectStore for that panel's category of effect
 * models and converts each model to a Sticker with StickerConverter. PatchProxy may return a
 * patched list first. Nothing is cached, so every call queries the store again.
 */
package com.bytedance.android.live.broadcast.sticker

import com.bytedance.android.live.broadcast.api.sticker.StickerProvider
import com.bytedance.android.live.effect.api.EffectStore
import com.bytedance.android.live.effect.model.StickerModel as EffectModel
import com.bytedance.android.livesdkapi.depend.model.Sticker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class StickerListProvider(composerManager: EffectStore) : StickerProvider {
    private val composerManager: EffectStore
    override fun getStickers(panel: String): List<Sticker> {
        val patch = PatchProxy.proxy(arrayOf(panel), this, changeQuickRedirect, false, 2241)
        if (patch.isSupported) {
            return patch.result as List<Sticker>
        }
        // The map keeps the order and count of the store's models, so an empty category gives an
        // empty list. For example, three models give three stickers in the same order.
        return composerManager.getEffectsByCategory(panel)
            .map<EffectModel, Sticker>(StickerConverter::toSticker)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.composerManager = composerManager
    }
}
