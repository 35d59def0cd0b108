package com.bytedance.android.live.effect.config

import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.base.setting.LiveEffectSettingKeys

/**
 * What the effect panels may do here: the panel style the settings pick (0 old, 1 the v4 covers,
 * 2 the new style) and whether the device can apply effects at all.
 */
object BeautyCapabilities {
    /** The app shows its night (dark) theme. */
    @JvmStatic
    fun isDarkTheme(): Boolean =
        ((com.bytedance.android.live.core.utils.ResUtil.getContext()?.resources?.configuration?.uiMode ?: 0) and
            android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isNewStyle(): Boolean = LiveEffectSettingKeys.START_LIVE_STYLE.value == 2

    @JvmStatic
    val isNewEffectStyleEnable: Boolean
        get() = isNewStyle()

    /** The host's effect engine can't apply effect levels on this device. */
    @JvmStatic
    fun isLevelUnsupported(): Boolean = !LiveEffectManager.instance.getEffectService().checkSupport(null)

    /** Keeps the level the anchor set for a beauty item, in the effect store. */
    @JvmStatic
    fun saveStickerLevel(panel: String, sticker: com.bytedance.android.live.effect.model.StickerModel, progress: Int) {
        val key = sticker.composerConfig?.key ?: return
        LiveEffectManager.effectStore.updateEffectValue(panel, sticker, key, progress / 100f)
    }
}
