package com.bytedance.android.live.effect

import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.soundeffect.LiveSoundEffectHelper

/**
 * The sound panel hears when the sound in use changes: it shows the list and its title again.
 */
class SoundEffectUpdateCallback(private val fragment: LiveSoundEffectDialogFragment) : LiveSoundEffectHelper.UpdateListener {
    override fun onSoundUpdated(sticker: StickerModel?) {
        fragment.loadData()
    }
}
