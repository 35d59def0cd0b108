/*
 * Declares what an effect game engine must offer: showing a sticker with its reward and
 * parameters, taking string commands, reporting state changes, and controlling playback and its
 * lifecycle.
 */
package com.bytedance.android.live.broadcast.livegame.base

import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.livesdkapi.depend.model.Sticker

interface EffectGameEngine {
    fun showSticker(sticker: Sticker, reward: InteractItem, params:Map<String, Any>)
    fun handleCommand(command: String)
    fun onStateChanged(success: Boolean, resultCode: Int, errorMsg:String? = null);
    fun isPlaying(): Boolean
    fun pause()
    fun resume()
    fun release()
    fun finish()

    companion object
}
