package com.bytedance.android.live.broadcast.model

import com.bytedance.android.live.broadcast.api.model.ForenoticeInfo
import com.google.gson.annotations.SerializedName

/**
 * What the anchor may do in the room to start (the start-live preview publishes it): record clips,
 * keep a playback, a fans group chat, the gift setting, mini apps, and whether a last room is known.
 */
class PermissionResult {
    @SerializedName("record")
    var record: Int = 0

    @SerializedName("play_back")
    var playBack: Int = 0

    @SerializedName("group_chat")
    var groupChat: Int = 0

    @SerializedName("gift_setting_switch")
    var giftSettingSwitch: Int = 0

    /** The room's forenotice, when the anchor may publish one. */
    @SerializedName("broadcast_config")
    var broadcastConfig: ForenoticeInfo? = null

    @SerializedName("mini_app")
    var miniApp: Int = 0

    @SerializedName("last_room_id")
    var lastRoomId: Long = 0

    fun hasMiniAppPermission() = miniApp == 1

    fun hasLastRoomInfo() = lastRoomId != 0L
}
