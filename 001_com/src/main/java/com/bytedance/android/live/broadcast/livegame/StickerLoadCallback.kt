/*
 * Forwards effect-loading results to a StickerLoadResult.Listener under one fixed key. onSuccess
 * converts the Effect to a sticker model and then to a sticker, the two-argument a passes its d_2
 * value on unchanged, and the one-argument a does nothing.
 */
package com.bytedance.android.live.broadcast.livegame

import com.bytedance.android.live.broadcast.sticker.StickerConverter
import com.bytedance.android.live.effect.sticker.EffectConverter
import com.ss.android.ugc.effectmanager.common.task.d_2
import com.ss.android.ugc.effectmanager.effect.listener.j
import com.ss.android.ugc.effectmanager.effect.model.Effect

class StickerLoadCallback(private val callback: StickerLoadResult.Listener, private val key: String) : j {
    override fun a(effect: Effect) {
    }

    override fun a(effect: Effect?, e: d_2) {
        callback.onResult(key, e)
    }

    override fun onSuccess(effect: Effect) {
        callback.onResult(key, StickerConverter.toSticker(EffectConverter.toStickerModel(effect)))
    }
}
