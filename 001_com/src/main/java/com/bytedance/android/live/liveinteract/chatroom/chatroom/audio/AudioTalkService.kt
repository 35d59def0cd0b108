/*
 * Declares the operations of an audio talk session: starting and stopping, listeners, seat and
 * privilege changes, invites, and mute and link state. Callers reach the current implementation
 * through the companion's service property. That property returns a patched result if a patch
 * handles the call. Otherwise it looks up the data context registered as "audio_talk_context" and
 * returns its service value.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.audio

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager
import com.bytedance.android.live.liveinteract.plantform.core.InteractRoomState
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.live.datacontext.DataContexts
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface AudioTalkService {
    fun start()

    fun end()

    fun reset()

    fun stop()

    val isConnected: Boolean

    fun setApplyListener(listener: AudioTalkApplyDialogFragment.Listener)

    fun setInviteListener(listener: AudioTalkInviteDialogFragment.Listener)

    val platformCore: InteractRoomState?

    fun setLinkStatus(index: Int, status: Int)

    fun addListener(listener: LinkMicManager.LinkListener<LinkMicUser>)

    fun removeListener(listener: LinkMicManager.LinkListener<LinkMicUser>)

    fun privilegeChanged(userId: Long, privilege: String?)

    fun onSeatChanged(seatIndex: Int)

    fun inviteUser(userId: Long, user: User)

    fun setEnabled(enabled: Boolean)

    fun getStatus(): Int

    val isAudioEnabled: Boolean

    fun setMuted(muted: Boolean)

    fun refresh()

    fun applyStatus(userId: Long, secUid: String?, seatIndex: Int)

    /** The viewer's answer ([InviteAction] ordinal) to the invite of [secUid] in room [roomId]. */
    fun replyInvite(roomId: Long, secUid: String?, action: Int)

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        val service: AudioTalkService?
            get() {
                // When a patch handles the call, its result is cast and returned, and the context
                // lookup is skipped.
                val result = PatchProxy.proxy(
                    arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10993
                )
                if (result.isSupported) {
                    return result.result as AudioTalkService?
                }
                val context = DataContexts.findContext("audio_talk_context")
                // A missing context, or one of another type, falls through to return null.
                if (context is AudioTalkDataContext) {
                    val service = context.service
                    // If the context holds no service member, the property also yields null.
                    if (service != null) {
                        return service.value
                    }
                }
                return null
            }
    }
}
