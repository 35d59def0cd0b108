package com.bytedance.android.live.effect.report

import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.model.StickerModel

/**
 * The beauty panel's events: an item picked, a level set. Level reports wait while the anchor
 * drags a slider (the flag is off) and go once the slider is let go.
 */
object BeautyReporter {
    private var reportFlag = true

    @JvmStatic
    fun setReportFlag(enabled: Boolean) {
        reportFlag = enabled
    }

    @JvmStatic
    fun report(name: String) {
        LiveEffectManager.provider.getLogger().log("live_beauty_select", mapOf("beauty_name" to name))
    }

    @JvmStatic
    fun reportLevel(sticker: StickerModel, percent: Int) {
        if (!reportFlag) {
            return
        }
        LiveEffectManager.provider.getLogger().log("live_beauty_adjust",
            mapOf("beauty_name" to (sticker.name ?: ""), "beauty_level" to percent.toString()))
    }
}
