package com.bytedance.android.live.liveinteract.plantform.core

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.liveinteract.plantform.base.MultiAnchorService
import com.bytedance.android.live.network.ApiServiceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The multi-anchor link's session: answers another anchor's invite through the link server
 * (`/webcast/linkmic/reply/`) and tells its listeners the answer, or the failure.
 */
class LinkSessionManager {
    private val listeners = CopyOnWriteArrayList<LinkEventListener>()
    private val disposables = CompositeDisposable()

    fun addListener(listener: LinkEventListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: LinkEventListener) {
        listeners.remove(listener)
    }

    /** Answers the anchor invite of channel [linkId] to room [roomId]: [reply] 1 accepts, 2 rejects, 5 timed out. */
    fun replyAnchorInvite(linkId: Long, roomId: Long, reply: Int, inviterId: Long, extra: String?) {
        reply(linkId, roomId, reply, inviterId, extra)
    }

    /** Answers the cross-room invite of channel [channelId], as [replyAnchorInvite]. */
    fun replyCrossRoomInvite(channelId: Long, reply: Int, roomId: Long, inviterId: Long, extra: String?) {
        reply(channelId, roomId, reply, inviterId, extra)
    }

    private fun reply(channelId: Long, roomId: Long, status: Int, inviterId: Long, sign: String?) {
        disposables.add(ApiServiceProvider.getInstance().getService(LinkApi::class.java)
                .reply(channelId, roomId, status, inviterId, sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val result = response?.data
                    if (result != null) listeners.forEach { it.onUserListUpdated(result, status) }
                }, { error -> listeners.forEach { it.onReplyFailure(error) } }))
    }

    /** Withdraws this room's invite of channel [channelId] to the anchor of room [toRoomId] ([reason] 0: the anchor, 1: a match); the invite leaves the room's list once the server took it. */
    fun cancelInvite(channelId: Long, toRoomId: Long, secToUserId: String?, reason: Int) {
        disposables.add(ApiServiceProvider.getInstance().getService(LinkApi::class.java)
                .cancel(channelId, LinkCrossRoomDataHolder.inst().roomId, toRoomId, 0, secToUserId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ -> MultiAnchorService.locate()?.getAnchorInfo()?.let { anchors ->
                    anchors.inviteUsers.removeAll { it.liveRoomId == toRoomId }
                    anchors.guestLinks.removeAll { it.user?.liveRoomId == toRoomId }
                } }, { _ -> }))
    }

    /**
     * Tells the anchor of room [toRoomId] ([secToUserId]), linked with room [roomId], of a new anchor
     * asked to the link ([type] 1); a failure is only logged.
     */
    fun sendCrossRoomRequest(roomId: Long, toRoomId: Long, secToUserId: String?, type: Int) {
        disposables.add(ApiServiceProvider.getInstance().getService(LinkApi::class.java)
                .crossRoomRequest(roomId, toRoomId, secToUserId, type)
                .subscribe({ _ -> }, { error -> LiveInteractLogger.logThrowable("cross_room_request", error) }))
    }

    fun release() {
        disposables.clear()
        listeners.clear()
    }
}
