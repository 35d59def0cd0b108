/*
 * Handles a failed invite request. It logs the error and tracks the invite with id 0, since no
 * invite id exists, using the error code or -1. If the manager is still in SendState, it then
 * posts ErrorState followed by InitState.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import com.bytedance.android.live.base.exception.ApiException
import com.bytedance.android.live.broadcast.api.game.interactgame.ErrorState
import com.bytedance.android.live.broadcast.api.game.interactgame.InitState
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteTracker
import com.bytedance.android.live.broadcast.api.game.interactgame.SendState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class InviteErrorConsumer internal constructor(private val manager: InviteManager, private val gameId: Long,
                          private val from: String) : Consumer<Throwable> {
  override fun accept(error: Throwable?) {
    if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 2635).isSupported) {
      return
    }
    manager.log("邀请请求出错", error)
    InviteTracker.instance.trackInvite(0,
        gameId,
        from,
        if (error is ApiException) error.errorCode else -1)
    val state = manager.currentState
    // A failure that arrives after the state has moved on posts nothing. Posting ErrorState before
    // InitState lets observers see the error before the flow resets.
    if (state is SendState) {
      // A null throwable is replaced with a generic exception, so ErrorState always carries a
      // non-null error.
      manager.postState(ErrorState(error ?: Exception("unknown error")))
      manager.postState(InitState())
    }
  }
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
