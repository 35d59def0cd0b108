package com.bytedance.android.live.effect

import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.EffectManagerBridge
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.base.EffectRecord
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.sticker.EffectConverter
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

/**
 * The beauty panel's items as the small beauty panel shows them: [showPanel] lists the effect
 * server's beauty panel through the effect downloader and hands the items to the callback (no
 * items, or a failed list, is a failure).
 */
class BeautyPanel {
    interface Callback {
        fun onLoadFailed()

        fun onStickersLoaded(stickerList: List<StickerModel>)
    }

    fun showPanel(callback: Callback, isNewStyle: Boolean = false, record: EffectRecord? = null) {
        // the effect server's name of the beauty panel, as the beauty tab asks for it
        val panel = EffectConstants.TYPE_ALIASES[EffectConstants.BEAUTY_PANEL_TITLE] ?: "beauty"
        LiveEffectManager.configStore.getEffectDownloader().fetchChannel(panel,
            object : EffectManagerBridge.ChannelListener {
                override fun onChannelLoaded(effectChannelResponse: EffectChannelResponse) {
                    val stickers = effectChannelResponse.allCategoryEffects.map { EffectConverter.toStickerModel(it) }
                    if (stickers.isEmpty()) {
                        callback.onLoadFailed()
                        return
                    }
                    callback.onStickersLoaded(stickers)
                }

                override fun onError() {
                    callback.onLoadFailed()
                }
            })
    }
}
