/*
 * Handles a successful response to an invite action. It tracks the action with code 0, then emits
 * a new state for the invite on the manager's stateSubject. The response body is never read, so
 * the emitted state depends only on the action code given at construction.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import com.bytedance.android.live.broadcast.api.game.interactgame.ExpiredInviteState
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteTracker
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteInfo
import com.bytedance.android.live.broadcast.api.game.interactgame.AcceptedInviteState
import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ActionResultConsumer internal constructor(private val manager: InviteManager, private val invite: GameInviteInfo,
                           private val action: Int) : Consumer<ApiResponse2<Any?>> {
  override fun accept(it: ApiResponse2<Any?>?) {
    if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 2636).isSupported) {
      return
    }
    InviteTracker.instance.trackAction(invite.timestamp, invite.gameId, 0)
    // Only action 1 yields AcceptedInviteState, and every other value, such as 0 or 2, yields
    // ExpiredInviteState.
    if (action == 1) {
      manager.stateSubject.onNext(AcceptedInviteState(invite))
    } else {
      manager.stateSubject.onNext(ExpiredInviteState(invite))
    }
  }
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
