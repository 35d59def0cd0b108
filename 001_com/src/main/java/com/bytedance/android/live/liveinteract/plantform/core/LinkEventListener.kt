package com.bytedance.android.live.liveinteract.plantform.core

import com.bytedance.android.live.liveinteract.plantform.guest.RtcInfo
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkReplyResult
import com.bytedance.android.livesdk.message.model.LinkMessage2
import com.bytedance.android.livesdkapi.depend.model.live.BattleSettingInRoom
import com.bytedance.android.livesdkapi.depend.model.live.Room

/** What a link session ([LinkSessionManager]) tells its listeners; [BaseInteractListener] answers each with nothing. */
interface LinkEventListener {
    fun onLinkStatusChanged(status: Int)
    fun onLinkInfo(permitData: RtcInfo)
    /** A reply to an invite was answered: [code] is the reply sent (1 accept, 2 reject, 5 timed out). */
    fun onUserListUpdated(replyResult: LinkReplyResult, code: Int)
    fun onLinkInvite(linkMicMessage: LinkMessage2)
    fun onRoomUpdated(targetRoom: Room)
    fun onRoomEntered(targetRoom: Room, inviteResult: BattleSettingInRoom)
    fun onLinkAccepted(linkMicMessage: LinkMessage2)
    fun onLinkRejected(linkMicMessage: LinkMessage2)
    fun onLinkReset()
    fun onJoinError(throwable: Throwable?)
    fun onLeaveError(throwable: Throwable?)
    fun onReplyFailure(throwable: Throwable?)
}
