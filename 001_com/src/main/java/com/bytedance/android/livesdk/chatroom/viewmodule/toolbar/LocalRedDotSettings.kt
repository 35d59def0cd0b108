package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import com.bytedance.android.livesdk.ad.LivePluginProperties

object LocalRedDotSettings {
    /**
     * Read once, on first access to this object. Later changes to the property are not seen here.
     */
    @JvmField
    val localSettingKeys: Set<String> =
        LivePluginProperties.TOOLBAR_RED_DOT_LOCAL_SETTING.value

    @JvmStatic
    fun isRedDotKey(name: String): Boolean =
        localSettingKeys.contains(name)
}
