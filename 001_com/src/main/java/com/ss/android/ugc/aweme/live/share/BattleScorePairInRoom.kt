/*
 * Builds an ordered attribute map for a share-panel click and passes it, with the event name, to
 * the live outer service's logEvent. AudioFocusController's click handler calls it.
 */
package com.ss.android.ugc.aweme.live.share

import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.services.UserService

/**
 * Reports a Dou+ event from the share panel of a live room.
 */
object BattleScorePairInRoom {

    @JvmStatic
    fun report(eventName: String, item: RoomPayload) {
        val userService = UserService.createIUserServicebyMonsterPlugin(false)
        val userId = userService.currentUserID
        val anchorId = item.ownerId.toString()
        // The current user id is compared with the stringified owner id. A match means the viewer
        // owns the room, which selects my_group for serving_type; any mismatch selects
        // other_group.
        val isSelf = userId == anchorId

        // A LinkedHashMap keeps insertion order, so the attributes reach logEvent in the order
        // they are written below.
        val extra = LinkedHashMap<String, String>()
        extra["entrance_type"] = "share_panel"
        extra["pay_mode"] = "dou_not_iap"
        extra["serving_type"] = if (isSelf) "my_group" else "other_group"
        extra["room_id"] = item.roomId.toString()
        extra["anchor_id"] = item.ownerId.toString()
        extra["enter_from"] = "live"

        LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false).liveDouPlusService.logEvent(
            false,
            eventName,
            "",
            extra
        )
    }
}
