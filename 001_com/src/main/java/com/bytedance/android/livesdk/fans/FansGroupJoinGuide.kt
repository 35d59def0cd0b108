package com.bytedance.android.livesdk.fans

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object FansGroupJoinGuide {
    fun isJoinGuideEnabled() : Boolean{
        // When PatchProxy reports the call as supported, its result replaces the setting lookup.
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 27393)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // The cast fails if the setting value is null or not a Boolean.
        return LiveSettingKeys.LIVE_FANS_GROUP_JOIN_GUIDE.value as Boolean
    }

    /** The guide's text to join the fans club, as the settings give it (empty: none). */
    fun getJoinGuideText(): String = LiveSettingKeys.LIVE_FANS_GROUP_JOIN_GUIDE_TEXT.value ?: ""

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
