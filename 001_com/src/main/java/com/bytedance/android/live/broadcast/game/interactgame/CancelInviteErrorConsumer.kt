/*
 * Handles a failed cancel-invite request. It logs the error through the manager and tracks the
 * cancel with the invite's timestamp, game id and source, plus the server error code or -1. Unlike
 * the invite consumers, it posts no new state.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import com.bytedance.android.live.base.exception.ApiException
import com.bytedance.android.live.broadcast.api.game.interactgame.BaseInviteState
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteTracker
import com.bytedance.android.live.broadcast.api.game.interactgame.SendState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CancelInviteErrorConsumer internal constructor(private val manager: InviteManager,
                                private val state: BaseInviteState) : Consumer<Throwable> {
  override fun accept(error: Throwable?) {
    if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 2633).isSupported) {
      return
    }
    manager.log("取消邀请request失败", error)
    // The cast requires state to be a SendState, so any other BaseInviteState throws here after
    // the log call. The timestamp holds the invite id that InviteResponseConsumer wrote, or 0 if
    // no reply arrived.
    InviteTracker.instance.trackCancel((state as SendState).inviteInfo.timestamp,
        state.inviteInfo.gameId,
        state.inviteInfo.from,
        if (error is ApiException) error.errorCode else -1)
  }
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
