package com.bytedance.android.live.effect.level

import com.bytedance.android.live.effect.BeautyLevelUtil
import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.report.BeautyReporter

/**
 * Sets beauty items' levels in the effect store, within each item's range.
 */
object StickerLevelCalculator {
    /** The level kept within the item's range (its composer node's minimum and maximum). */
    @JvmStatic
    fun calculateLevel(panel: String, sticker: StickerModel, level: Float): Float {
        val config = sticker.composerConfig ?: return level
        return level.coerceIn(config.minValue / 100f, config.maxValue / 100f)
    }

    /** Sets the item's level from a slider's percent; [report] when the anchor let go of the slider. */
    @JvmStatic
    fun apply(panel: String, sticker: StickerModel, percent: Int, report: Boolean) {
        val key = sticker.composerConfig?.key ?: return
        val level = calculateLevel(panel, sticker, BeautyLevelUtil.toLevel(sticker, percent))
        LiveEffectManager.effectStore.updateEffectValue(panel, sticker, key, level)
        if (report) {
            BeautyReporter.setReportFlag(true)
            BeautyReporter.reportLevel(sticker, percent)
        }
    }

    /** A picked item that has no level yet starts at its default. */
    @JvmStatic
    fun onBeautyItemSelected(sticker: StickerModel) {
        val config = sticker.composerConfig ?: return
        val store = LiveEffectManager.effectStore
        if (store.getEffectValue(sticker.getEffectId(), config.key) == null) {
            store.updateEffectValue(EffectConstants.BEAUTY_PANEL_TITLE, sticker, config.key, config.defaultValue / 100f)
        }
    }
}
