/*
 * Holds the effect panels' titles, read from string resources once when the companion initializes,
 * along with the type keys for makeup and filters and a map that renames some of those keys.
 */
package com.bytedance.android.live.effect.api

import com.bytedance.android.live.core.utils.ResUtil
import com.bytedance.android.live.effect.base.setting.LiveEffectSettingKeys

class EffectConstants private constructor() {
    companion object {
        @JvmField
        val SHARED = EffectConstants()

        @JvmField
        val GUEST_PANEL_TITLE: String = if (LiveEffectSettingKeys.LIVE_ENABLE_NEW_GESTURE_DIALOG.value as Boolean) {
            ResUtil.getString(2131570453)
        } else {
            ResUtil.getString(2131570455)
        }

        @JvmField
        val STICKER_PANEL_TITLE: String = ResUtil.getString(2131570454)

        @JvmField
        val INTERACT_PANEL_TITLE: String = ResUtil.getString(2131570456)

        @JvmField
        val BEAUTY_PANEL_TITLE: String = ResUtil.getString(2131570451)

        @JvmField
        val MAKEUP_TYPE: String = "makeupforever"

        @JvmField
        val FILTER_TYPE: String = "filter"

        /**
         * The first key is the beauty panel's localized title rather than a fixed string, so which
         * key matches depends on the device language at initialization.
         */
        @JvmField
        val TYPE_ALIASES: Map<String, String> = mapOf(
            BEAUTY_PANEL_TITLE to "beauty",
            MAKEUP_TYPE to "makeups",
            "livesoundeffect" to "sound",
        )
    }
}
