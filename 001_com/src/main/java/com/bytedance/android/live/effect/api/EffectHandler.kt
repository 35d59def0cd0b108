package com.bytedance.android.live.effect.api

import com.bytedance.android.live.effect.model.StickerModel

/**
 * The effect engine's side of the effect store: puts effects on the picture, takes them off and
 * sets their values.
 */
interface EffectHandler {
    fun onEffectAdded(effect: StickerModel)

    fun onEffectRemoved(effect: StickerModel)

    fun onEffectValueChanged(effect: StickerModel, key: String, value: Float)

    fun onEnabledChanged(enabled: Boolean)
}
