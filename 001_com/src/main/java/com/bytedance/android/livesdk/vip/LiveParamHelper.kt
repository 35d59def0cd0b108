package com.bytedance.android.livesdk.vip

import android.net.Uri
import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * The live VIP page as the rank views open it: the switch of the VIP program and the page's schema
 * (the room's VIP page of the VIP settings, told which page asks and whether gifts may be sent).
 */
object LiveParamHelper {
    @JvmStatic
    fun isEnabled(): Boolean = VipHelper.isVipEnabled()

    /** The VIP page's schema for [requestPage]; empty when the settings give no page. */
    @JvmStatic
    fun buildParams(requestPage: String, allowGift: Boolean): String {
        val page = LiveSettingKeys.LIVE_VIP_CONFIG_KEY.value?.liveRoomVipPage
        if (page.isNullOrEmpty()) {
            return ""
        }
        return Uri.parse(page).buildUpon()
            .appendQueryParameter("request_page", requestPage)
            .appendQueryParameter("allow_gift", if (allowGift) "1" else "0")
            .build().toString()
    }
}
