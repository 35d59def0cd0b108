package com.bytedance.android.live.effect.api

import com.bytedance.android.live.effect.model.StickerModel

/**
 * The effect module's parts as the panels reach them, through [LiveEffectManager.provider].
 */
class EffectProvider internal constructor() {
    fun getEffectStore(): EffectStore = LiveEffectManager.effectStore

    fun get(): EffectProvider = this

    /** The panels' hold on the effects of a category: one effect set in it, or all taken off. */
    fun getEffectHandler(): CategoryEffects = CategoryEffects(getEffectStore())

    class CategoryEffects(private val store: EffectStore) {
        fun setEffect(category: String, effect: StickerModel) = store.setEffect(category, effect)

        fun removeEffect(category: String) = store.clearEffects(category)
    }

    /** The panels' events, reported to the host's effect service. */
    fun getLogger(): EffectLogger = EffectLogger { event, params ->
        LiveEffectManager.instance.getEffectService().reportEvent(event, HashMap(params))
    }

    fun interface EffectLogger {
        fun log(event: String, params: Map<String, String>)
    }
}
