package com.bytedance.android.livesdk.utils.style

import com.bytedance.android.live.core.setting.SettingKey

/**
 * Which look the room's screen takes, from the settings: 0 the classic one, 1 the new style, 2 its
 * alternative. The anchor's own room has a setting of its own.
 */
object UiStyleConfig {
    @JvmField
    val ROOM_UI_STYLE = SettingKey("live_room_ui_style", 0)

    @JvmField
    val ANCHOR_UI_STYLE = SettingKey("live_anchor_ui_style", 0)

    private fun style(isAnchor: Boolean): Int = (if (isAnchor) ANCHOR_UI_STYLE.value else ROOM_UI_STYLE.value) ?: 0

    /** A viewer's room takes a style other than the classic one. */
    @JvmStatic
    fun isEnabled(): Boolean = style(false) != 0

    @JvmStatic
    fun isStyleEnabled(isAnchor: Boolean): Boolean = style(isAnchor) == 1

    @JvmStatic
    fun isAltStyleEnabled(isAnchor: Boolean): Boolean = style(isAnchor) == 2

    /** In a style other than the classic one the top bar makes room for the record panel. */
    @JvmStatic
    fun shouldAdjustTopbar(isAnchor: Boolean): Boolean = style(isAnchor) != 0

    /** The classic style keeps the action row's top margin. */
    @JvmStatic
    fun shouldKeepActionLayoutMargin(): Boolean = !isEnabled()

    /** The anchor's floating picture shrinks in a style other than the classic one. */
    @JvmStatic
    fun shouldResizeFloatingScreen(isAnchor: Boolean): Boolean = isAnchor && style(true) != 0
}
