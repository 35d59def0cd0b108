package com.bytedance.android.live.effect

import com.bytedance.android.live.effect.soundeffect.LiveSoundEffectHelper

/**
 * The sound panel hears when the anchor starts or stops hearing a sound: it shows the list again.
 */
class SoundEffectStatusCallback(private val fragment: LiveSoundEffectDialogFragment) : LiveSoundEffectHelper.PlayModeListener {
    override fun onPlayModeChanged(playing: Boolean) {
        fragment.loadData()
    }
}
