/*
 * When an adapter item is picked, records it on the fragment, makes it the store's makeup
 * selection (null clears it), then refreshes the panel.
 */
package com.bytedance.android.live.effect.beauty.makeups

import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.model.StickerModel

class StickerSelectCallback(private val fragment: LiveMakeupsBeautyFragment) : LiveMakeupsBeautyAdapter.OnItemSelectedListener {
    override fun onItemSelected(sticker: StickerModel?) {
        fragment.selectedSticker = sticker
        LiveEffectManager.configStore.getMakeupManager()?.replaceSelectedSticker(sticker)
        fragment.refreshPanel()
    }
}
