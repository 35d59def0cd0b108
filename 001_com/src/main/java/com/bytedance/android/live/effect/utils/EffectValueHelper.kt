package com.bytedance.android.live.effect.utils

import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.model.StickerModel
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** The values an effect's composer nodes have on the picture, as the effect events report them. */
object EffectValueHelper {
    /**
     * "key:value" for each node of [model], joined by ",": the value the effect store holds for
     * [effect], else the node's own value.
     */
    @JvmStatic
    fun formatValue(effect: Effect, model: StickerModel): String {
        val id = effect.effectId ?: model.getEffectId() ?: model.id.toString()
        return model.composerConfigList.joinToString(",") { config ->
            val value = LiveEffectManager.effectStore.getEffectValue(id, config.key) ?: config.value
            "${config.key}:$value"
        }
    }
}
