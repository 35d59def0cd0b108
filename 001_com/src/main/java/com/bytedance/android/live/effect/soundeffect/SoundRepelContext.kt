package com.bytedance.android.live.effect.soundeffect

import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.MutableMember
import com.bytedance.live.datacontext.mutable

/**
 * What keeps the anchor from the sound effects: a song (KTV) or a sound sticker on the voice, or
 * a sound effect already on it. Shared under "SoundRepelContext" while the broadcast runs.
 */
class SoundRepelContext : DataContext() {
    enum class SoundRepelState { ENABLE, USING, DISABLE_CAUSE_SOUNDSTICKER, DISABLE_CAUSE_KTV }

    private val repelStateMember: MutableMember<SoundRepelState> by mutable(SoundRepelState.ENABLE)
    private val ktvEnabledMember: MutableMember<Boolean> by mutable(false)
    private val soundStickerEnabledMember: MutableMember<Boolean> by mutable(false)

    fun repelState(): MutableMember<SoundRepelState> = repelStateMember

    fun ktvEnabled(): MutableMember<Boolean> = ktvEnabledMember

    fun soundStickerEnabled(): MutableMember<Boolean> = soundStickerEnabledMember
}
