package com.bytedance.android.live.effect.soundeffect

import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.sticker.EffectConverter
import com.ss.android.ugc.effectmanager.common.task.d_2
import com.ss.android.ugc.effectmanager.effect.listener.g
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

/**
 * The anchor's sound effects (voice changers): the sound panel's list from the effect server, the
 * one in use (put on the anchor's voice through the effect store, its package fetched first) and the
 * audition mode, in which the anchor hears the effect while holding its item.
 */
class LiveSoundEffectHelper {
    /** Told when the audition mode starts or ends. */
    fun interface PlayModeListener {
        fun onPlayModeChanged(playing: Boolean)
    }

    /** Told when the sound in use changes. */
    fun interface UpdateListener {
        fun onSoundUpdated(sticker: StickerModel?)
    }

    interface SoundEffectDataListener {
        fun onLoaded(stickerList: List<StickerModel>)

        fun onError()
    }

    /** What became of a sound picked in the panel. */
    interface SoundEffectCallback {
        fun onCancel()

        fun onStickerSelected(sticker: StickerModel)

        fun onItemBind(position: Int, holder: LiveSoundAdapter.ViewHolder?)
    }

    var soundList: List<StickerModel>? = null
        private set
    var loaded = false
        private set
    var isPlaying: Boolean? = false
        private set
    var playModeListener: PlayModeListener? = null
    var updateListener: UpdateListener? = null
    private var selected: StickerModel? = null

    fun loadSounds(listener: SoundEffectDataListener) {
        val effectManager = LiveEffectManager.instance.getEffectService().getEffectManager()
        if (effectManager == null) {
            listener.onError()
            return
        }
        effectManager.fetchList(PANEL, object : g {
            override fun onSuccess(response: Any?) {
                val sounds = (response as EffectChannelResponse).allCategoryEffects.map { EffectConverter.toStickerModel(it) }
                soundList = sounds
                loaded = true
                listener.onLoaded(sounds)
            }

            override fun a(error: d_2?) {
                listener.onError()
            }
        })
    }

    /** The position of the sound in use (0, the first, when none was picked). */
    fun selectedPosition(): Int? {
        val sounds = soundList ?: return null
        val index = sounds.indexOfFirst { it.getEffectId() == selected?.getEffectId() }
        return if (index < 0) 0 else index
    }

    fun isApplied(sticker: StickerModel): Boolean = selected?.getEffectId() == sticker.getEffectId()

    /** Picks a sound: it goes on the anchor's voice (the panel fetches its package). */
    fun selectEffect(sticker: StickerModel, holder: LiveSoundAdapter.ViewHolder? = null) {
        selectSticker(sticker, true)
    }

    /** Puts the sound on the anchor's voice ([apply]) or only marks it as the one in use. */
    fun selectSticker(sticker: StickerModel?, apply: Boolean) {
        selected = sticker
        if (apply) {
            LiveEffectManager.effectStore.setEffect(PANEL, sticker)
        }
        updateListener?.onSoundUpdated(sticker)
    }

    fun enablePlayMode() {
        isPlaying = true
        playModeListener?.onPlayModeChanged(true)
    }

    fun disablePlayMode() {
        isPlaying = false
        playModeListener?.onPlayModeChanged(false)
    }

    fun release() {
        playModeListener = null
        updateListener = null
    }

    companion object {
        const val PANEL = "livesoundeffect"
    }
}
