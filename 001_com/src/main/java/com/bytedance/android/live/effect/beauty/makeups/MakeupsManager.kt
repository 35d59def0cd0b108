/*
 * Declares the contract for makeup handling: loading the makeup list, applying and selecting a
 * makeup, reading and writing per-config intensities, and settling conflicts when a panel choice
 * changes. Results come back through the nested interfaces. A list load reports loaded or empty,
 * an applied makeup notifies change callbacks, and filter or panel listeners hear when a choice on
 * one panel forces another to change.
 */
package com.bytedance.android.live.effect.beauty.makeups

import com.bytedance.android.live.effect.base.EffectRecord
import com.bytedance.android.live.effect.model.StickerModel
import com.ss.android.ugc.effectmanager.effect.listener.p
import com.ss.android.ugc.effectmanager.effect.model.Effect

interface MakeupsManager {

    fun fetchStickers(record: EffectRecord?)

    fun fetchStickers(callback: StickerListCallback?, record: EffectRecord?)

    fun applySticker(sticker: StickerModel)

    fun addCallback(callback: StickerChangeCallback)

    fun removeCallback(callback: StickerChangeCallback)

    fun setFilterChangeListener(listener: FilterChangeListener)

    fun setStickerPanelListener(listener: PanelChangeListener)

    fun getSelectedSticker(): StickerModel?

    fun checkEffectUpdate(effect: Effect, listener: p)

    fun updateStickerList(list: List<Effect>, callback: StickerListCallback?)

    /**
     * Intensities cross this interface as levels; the implementation converts them to and from
     * stored raw values.
     */
    fun getStickerIntensity(effectId: String, composerConfig: StickerModel.ComposerConfig): Int

    fun setStickerIntensity(sticker: StickerModel, composerConfig: StickerModel.ComposerConfig, intensity: Int)

    fun handlePanelSelection(stickerPanel: String, sticker: StickerModel?)

    fun reset()

    fun replaceSelectedSticker(sticker: StickerModel?)

    interface StickerListCallback {

        fun onLoaded(list: List<StickerModel>)

        fun onEmpty()
    }

    interface StickerChangeCallback {

        fun onStickerChanged(sticker: StickerModel)
    }

    interface FilterChangeListener {

        fun onFilterChanged(filter: Int)
    }

    interface PanelChangeListener {

        fun onPanelChanged(panel: String)
    }
}
