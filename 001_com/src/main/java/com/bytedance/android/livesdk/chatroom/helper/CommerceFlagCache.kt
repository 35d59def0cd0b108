package com.bytedance.android.livesdk.chatroom.helper

import com.bytedance.android.livesdk.ad.CachedValue

/**
 * The anchor's transform widget flags, one set per user (by sec uid): the guide popup was shown,
 * commerce was opened (no guide any more), the ad icon is visible. Kept for the process, each
 * under its own key.
 */
object CommerceFlagCache {
    private val flags = HashMap<String, CachedValue<Boolean>>()

    private fun flag(name: String, secUid: String?): CachedValue<Boolean>? {
        if (secUid.isNullOrEmpty()) return null
        val key = "live_transform_widget_${name}_$secUid"
        return synchronized(flags) { flags.getOrPut(key) { CachedValue(key, false) } }
    }

    @JvmStatic
    fun getPopupShownFlag(secUid: String?): CachedValue<Boolean>? = flag("popup_shown", secUid)

    @JvmStatic
    fun getCommerceFlag(secUid: String?): CachedValue<Boolean>? = flag("commerce", secUid)

    /** The commerce flag, under the name the commerce buttons ask for it by (set once the anchor removed the live card). */
    @JvmStatic
    fun getCachedValue(secUid: String?): CachedValue<Boolean>? = getCommerceFlag(secUid)

    @JvmStatic
    fun getVisibleFlag(secUid: String?): CachedValue<Boolean>? = flag("ad_icon_visible", secUid)
}

/** The same flags under the name the commerce buttons use. */
typealias image = CommerceFlagCache
