package com.bytedance.android.live.effect

import com.bytedance.android.live.effect.model.StickerModel
import kotlin.math.roundToInt

/**
 * Beauty levels as the effect store keeps them (0..1, or -0.5..0.5 for a two-way item) and as the
 * panels show them (percent).
 */
object BeautyLevelUtil {
    @JvmStatic
    fun toLevel(sticker: StickerModel, percent: Int): Float = percent / 100f

    @JvmStatic
    fun toPercent(sticker: StickerModel, level: Float): Int = (level * 100).roundToInt()

    /** A makeup's value in the store as the percent its panel shows, and back. */
    @JvmStatic
    fun toLevel(config: StickerModel.ComposerConfig, value: Float): Int = (value * 100).roundToInt()

    @JvmStatic
    fun toValue(config: StickerModel.ComposerConfig, percent: Int): Float = percent / 100f

    /** The default level's place on the slider, within the item's range when it has one. */
    @JvmStatic
    fun defaultPercent(config: StickerModel.ComposerConfig?, value: Float): Int {
        val percent = value.roundToInt()
        return if (config == null) percent else clamp(percent, config.maxValue, config.minValue)
    }

    @JvmStatic
    fun clamp(value: Int, max: Int, min: Int): Int = value.coerceIn(min, max)
}
