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

    /** Every key of [keys] has had its red dot seen (none left to show). */
    @JvmStatic
    fun isAllShown(keys: List<String>): Boolean =
        LivePluginProperties.TOOLBAR_RED_DOT_LOCAL_SETTING.value.containsAll(keys)

    /** The red dot of [key] has been seen: it shows no more. */
    @JvmStatic
    fun markShown(key: String) {
        val shown = HashSet(LivePluginProperties.TOOLBAR_RED_DOT_LOCAL_SETTING.value)
        if (shown.add(key)) {
            LivePluginProperties.TOOLBAR_RED_DOT_LOCAL_SETTING.value = shown
        }
    }
}
