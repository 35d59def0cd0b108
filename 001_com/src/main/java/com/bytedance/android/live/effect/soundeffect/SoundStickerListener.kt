/*
 * Sound-effect callback that applies a chosen sticker through the helper. Cancel and item-bind
 * events do nothing.
 */
package com.bytedance.android.live.effect.soundeffect

import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.model.StickerModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SoundStickerListener(private val helper: LiveSoundEffectHelper,
    private val stickerModel: StickerModel) : LiveSoundEffectHelper.SoundEffectCallback {

    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }


    override fun onCancel() {

    }

    override fun onStickerSelected(sticker: StickerModel) {
        val redirector = redirector
        if (PatchProxy.proxy(arrayOf<Any>(sticker), this, redirector, false, 9407).isSupported) {
            return
        }

        // The extra comes from the stickerModel given at construction, not from the selected
        // sticker, and is copied onto the selected sticker before the helper applies it.
        sticker.extra = LiveEffectManager.configStore.getStickerManager().getExtra(stickerModel)
        helper.selectSticker(sticker, true)
    }

    override fun onItemBind(position: Int, holder: LiveSoundAdapter.ViewHolder?) {

    }
}
