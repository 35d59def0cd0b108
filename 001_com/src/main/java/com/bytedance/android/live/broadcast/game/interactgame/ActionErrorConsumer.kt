/*
 * Handles a failed invite action. It tracks the action with the invite's timestamp and game id,
 * using the server error code or -1. It then pushes a FailedInviteState carrying the invite and
 * the error onto the manager's stateSubject, so the failure is tracked before subscribers see it.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import com.bytedance.android.live.base.exception.ApiException
import com.bytedance.android.live.broadcast.api.game.interactgame.FailedInviteState
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteInfo
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ActionErrorConsumer internal constructor(private val manager: InviteManager, private val invite: GameInviteInfo) : Consumer<Throwable> {
  override fun accept(it: Throwable?) {
    if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 2637).isSupported) {
      return
    }
    // A null or non-API throwable is tracked with -1.
    InviteTracker.instance.trackAction(invite.timestamp, invite.gameId, if (it is ApiException) it.errorCode else -1)
    manager.stateSubject.onNext(FailedInviteState(invite, it))
  }
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
