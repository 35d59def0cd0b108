package com.bytedance.android.livesdk.chatroom.model

import com.bytedance.android.live.base.model.user.User

/**
 * Where the viewer stands with the room's portal lucky money: nothing (idle), invited to take it,
 * waiting for it to open (reward), or free to open it. Each state but idle counts [countDown]
 * seconds down.
 */
abstract class PortalState(val id: Long, val countDown: Long) {

    class IdleState(id: Long) : PortalState(id, 0) {
        companion object {
            @JvmField
            val initial = IdleState(0)
        }
    }

    /** States about one lucky money sent through a portal. */
    abstract class UserState(
        id: Long,
        countDown: Long,
        val luckyMoneyId: Long,
        val user: User?,
        val anchor: User?,
        val roomId: Long,
        val portalId: Long
    ) : PortalState(id, countDown)

    /** [messageId]: the portal message that brought the invitation. */
    class InvitationState(
        id: Long, countDown: Long, luckyMoneyId: Long, user: User?, anchor: User?, roomId: Long, portalId: Long,
        val messageId: Long
    ) : UserState(id, countDown, luckyMoneyId, user, anchor, roomId, portalId)

    class RewardState(
        id: Long, countDown: Long, luckyMoneyId: Long, user: User?, anchor: User?, roomId: Long, portalId: Long
    ) : UserState(id, countDown, luckyMoneyId, user, anchor, roomId, portalId)

    class OpenPacketState(
        id: Long, countDown: Long, luckyMoneyId: Long, user: User?, anchor: User?, roomId: Long, portalId: Long
    ) : UserState(id, countDown, luckyMoneyId, user, anchor, roomId, portalId)
}
