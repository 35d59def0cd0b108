package com.bytedance.android.livesdk.config

import com.bytedance.android.live.core.setting.SettingKey
import com.google.gson.annotations.SerializedName

/** How the room's banner cards come in (setting live_banner_animation_config): [enabled], they slide in; else they fade in. */
class BannerAnimationConfig {
    @SerializedName("enabled")
    @JvmField
    var enabled: Boolean = false

    companion object {
        @JvmField
        val LIVE_BANNER_ANIMATION_CONFIG = SettingKey("live_banner_animation_config", BannerAnimationConfig())

        @JvmStatic
        fun get(): BannerAnimationConfig = LIVE_BANNER_ANIMATION_CONFIG.value
    }
}
