package com.bytedance.android.livesdk.chatroom.debug

import android.widget.CompoundButton
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

/** The debug dialog's switches: each keeps its choice in its setting on this device. */
abstract class DebugSettingSwitchListener(private val key: SettingKey<Boolean>) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        key.value = isChecked
    }
}

/** The room's debug panel (from the next room on). */
object DebugInfoSwitchListener : DebugSettingSwitchListener(LiveConfigSettingKeys.DEBUG_INFO_IN_ROOM)

/** The console injected into the live web views. */
object DebugVConsoleSwitchListener : DebugSettingSwitchListener(LiveConfigSettingKeys.LIVE_WEBVIEW_CONSOLE_JS_INJECT)

/** Web view debugging. */
object DebugWebViewDebugSwitchListener : DebugSettingSwitchListener(LiveConfigSettingKeys.LIVE_WEBVIEW_DEBUG_ENABLE)

/** Offline web pages (the host has to allow them too). */
object DebugWebViewOfflineSwitchListener : DebugSettingSwitchListener(LiveConfigSettingKeys.LIVE_WEBVIEW_OFFLINE_ENABLE)

/** The room's messages polled over HTTP (from the next room on). */
object DebugForceHttpSwitchListener : DebugSettingSwitchListener(LiveConfigSettingKeys.LIVE_ROOM_MESSAGE_FORCE_HTTP)

/** Decoded long-connection messages uploaded. */
object DebugLarkUploadSwitchListener : DebugSettingSwitchListener(LiveConfigSettingKeys.LIVE_WS_MESSAGE_DECODE_UPLOAD_LARK_CLOUD)

/** Messages of other rooms filtered out of the room. */
object DebugFilterOtherRoomSwitchListener : DebugSettingSwitchListener(LiveConfigSettingKeys.LIVE_ROOM_MESSAGE_FILTER_OTHER_ROOM)
