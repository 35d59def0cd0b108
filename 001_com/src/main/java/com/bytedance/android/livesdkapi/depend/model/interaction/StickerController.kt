/*
 * Contract for a sticker controller covering lifecycle calls (start, pause, release), choosing a
 * sticker by position or by Sticker object, a hosting Fragment, listener and extra-parameter
 * hooks, and state restore from a Bundle.
 */
package com.bytedance.android.livesdkapi.depend.model.interaction

import android.os.Bundle
import android.util.Pair
import androidx.fragment.app.Fragment
import com.bytedance.android.livesdkapi.depend.model.Sticker
import java.util.HashMap

interface StickerController {

    fun start()

    fun pause()

    fun selectSticker(position: Int)

    fun getFragment(): Fragment?

    fun applySticker(sticker: Sticker?, forceRetry: Int)

    fun setListener(listener: BeautyState?)

    fun setExtraParams(params: HashMap<String, String>?)

    fun seekTo(offset: Int)

    fun getProgress(position: Int): Float

    fun restoreState(savedInstanceState: Bundle?)

    fun getTags(): MutableList<Pair<String?, String?>>?

    fun release()

    fun getStatus(): Int

    /**
     * The empty companion object gives the interface a target for companion extensions.
     */
    companion object
}
