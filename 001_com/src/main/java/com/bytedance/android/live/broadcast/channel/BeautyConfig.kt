package com.bytedance.android.live.broadcast.channel

import android.view.View
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.broadcast.widget.StartLiveWidget
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.ies.sdk.widgets.LiveWidget

/**
 * The start-live preview's layout switches (server settings, each with its default): whether the
 * tools (beauty, setting, mini app, ...) sit in the tool area and hand their tips to it, the Dou+
 * entry's layout, and the companion guide. Also shows or hides a tool in the area.
 */
object BeautyConfig {
    @JvmField
    val TOOL_AREA_ENABLE = SettingKey("live_start_tool_area_enable", true)
    @JvmField
    val DOU_PLUS_NEW_LAYOUT = SettingKey("live_start_dou_plus_new_layout", false)
    @JvmField
    val DOU_PLUS_HIDE_WITHOUT_LAST_ROOM = SettingKey("live_start_dou_plus_hide_without_last_room", false)
    @JvmField
    val COMPANION_GUIDE_HIDDEN = SettingKey("live_start_companion_guide_hidden", false)

    /** The tools sit in the start-live tool area, which shows their tips. */
    @JvmStatic
    fun isEnabled(): Boolean = TOOL_AREA_ENABLE.value == true

    /** The beauty entry is in the tool area, so the other tools take its item layout. */
    @JvmStatic
    fun isBeautyEnabled(): Boolean = isEnabled()

    @JvmStatic
    fun isNewLayoutEnabled(): Boolean = DOU_PLUS_NEW_LAYOUT.value == true

    @JvmStatic
    fun isHideWithoutLastRoomEnabled(): Boolean = DOU_PLUS_HIDE_WITHOUT_LAST_ROOM.value == true

    @JvmStatic
    fun isCompanionGuideHidden(): Boolean = COMPANION_GUIDE_HIDDEN.value == true

    /** The start button of the preview. */
    @JvmStatic
    fun createLiveWidget(): LiveWidget = StartLiveWidget()

    /** Shows the tool [key] in the tool area (its container [view]) or takes it out. */
    @JvmStatic
    fun showGuide(viewModel: StartLiveViewModel?, key: String, view: View?, show: Boolean) {
        view?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The mini app tool shows while an app may be mounted, as [showGuide] does for the others. */
    @JvmStatic
    fun updateMiniAppView(viewModel: StartLiveViewModel?, key: String, view: View?, show: Boolean) {
        showGuide(viewModel, key, view, show)
    }
}
