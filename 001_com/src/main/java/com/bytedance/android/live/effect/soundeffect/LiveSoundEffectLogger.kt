/*
 * Sends the sound panel's two events through the effect provider's logger, each carrying the
 * sticker's effect id and name as parameters.
 */
package com.bytedance.android.live.effect.soundeffect

import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.model.StickerModel

/**
 * The sound panel's events: a sound picked, a sound heard before use.
 */
object LiveSoundEffectLogger {
    @JvmStatic
    fun logVoiceSelect(sticker: StickerModel) {
        log("live_voice_select", sticker)
    }

    @JvmStatic
    fun logVoiceTry(sticker: StickerModel) {
        log("live_voice_try", sticker)
    }

    private fun log(event: String, sticker: StickerModel) {
        // A null effect id or name is logged as an empty string, so both keys are present in every
        // event.
        LiveEffectManager.provider.getLogger().log(event, mapOf("effect_id" to (sticker.getEffectId() ?: ""), "effect_name" to (sticker.name ?: "")))
    }
}
