/*
 * Defines the listener that audience-side link code reports to, with apply, terminate and reply
 * outcomes keyed by a user id and incoming invites, messages and status changes carried as a
 * LinkMessage2, on top of ErrorCallback.
 */
package com.bytedance.android.live.liveinteract.audience

import com.bytedance.android.live.liveinteract.plantform.base.ErrorCallback
import com.bytedance.android.livesdkapi.depend.model.live.BattleSettingInRoom
import com.bytedance.android.livesdk.message.model.LinkMessage2

interface AudienceInteractCallback : ErrorCallback {
    fun onApplyStart(userId: Long)

    fun onApplySuccess(userId: Long, setting: BattleSettingInRoom?)


    fun onApplyError(userId: Long, throwable: Throwable?)

    fun onInviteReceived(message: LinkMessage2)

    fun onTerminate(userId: Long)

    fun onTerminateError(userId: Long, throwable: Throwable?)

    fun onMessageReceived(message: LinkMessage2)

    fun onReplyError(userId: Long, throwable: Throwable?)

    fun onStatusChanged(message: LinkMessage2)

}
