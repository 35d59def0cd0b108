package com.bytedance.android.live.liveinteract.plantform.core

import com.bytedance.android.live.liveinteract.plantform.guest.RtcInfo
import com.bytedance.android.livesdk.chatroom.enter.model.RoomEnterInfo
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkUserList
import com.bytedance.android.livesdk.message.model.LinkMessage2
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * Callbacks for link events. Apply results and invites arrive as the raw LinkMessage2, and join,
 * leave and reply failures each have their own error callback.
 */
interface LinkEventListener {
    fun onApplyAccepted(apply: LinkMessage2)
    fun onApplyRejected(apply: LinkMessage2)
    fun onInviteReceived(invite: LinkMessage2)
    fun onLinkStatusChanged(status: Int)
    fun onUserListChanged(userList: LinkUserList, count: Int)
    fun onLeft()
    fun onRoomUpdated(room: Room)
    fun onRoomParsed(room:Room, enterInfo: RoomEnterInfo)
    fun onLinkInfo(info: RtcInfo)
    fun onJoinError(e: Throwable)
    fun onLeaveError(e: Throwable)
    fun onReplyFailure(e: Throwable)
}
