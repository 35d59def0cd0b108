package com.bytedance.android.livesdk.chatroom.viewmodule.digg

import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * How the room's likes show: whether the room takes likes (its auth status), whether the viewer
 * is the room's owner, and the settings that pick how the like count shows.
 */
object DiggConfig {
    /** The anchor's pick for the count: 1 the icons, 2 the counts, 3 both in turn; 0 as a viewer sees it. */
    @JvmField
    val DIGG_COUNT_STYLE = SettingKey("live_digg_count_style", 0)

    /** Whether the anchor's pick ([DIGG_COUNT_STYLE]) is in force. */
    @JvmField
    val DIGG_COUNT_ENABLE = SettingKey("live_digg_count_enable", false)

    /** How a viewer sees the count: 1 the counts, 2 the counts and the icons in turn; else the icons. */
    @JvmField
    val DIGG_SPECIAL_STYLE = SettingKey("live_digg_special_style", 0)

    private val room: Room?
        get() = ServiceManager.getService(IRoomService::class.java)?.currentRoom

    @JvmStatic
    val isRoomOwner: Boolean
        get() {
            val owner = room?.owner ?: return false
            val users = ServiceManager.getService(UserHostService::class.java) ?: return false
            return owner.id == users.user().currentUserId
        }

    @JvmStatic
    val diggCountStyle: Int
        get() = DIGG_COUNT_STYLE.value

    @JvmStatic
    val isDiggCountEnabled: Boolean
        get() = DIGG_COUNT_ENABLE.value

    /** The room takes likes (a room without an auth status does). */
    @JvmStatic
    val isDiggAllowed: Boolean
        get() = room?.roomAuthStatus?.enableDigg ?: true

    @JvmStatic
    val isSpecialDiggStyleOne: Boolean
        get() = DIGG_SPECIAL_STYLE.value == 1

    @JvmStatic
    val isSpecialDiggStyleTwo: Boolean
        get() = DIGG_SPECIAL_STYLE.value == 2
}
