/*
 * Handles a successful cancel-invite response. It logs it, then tracks the cancel with code 0,
 * taking the game id and source from the state captured at construction. No state is posted.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import com.bytedance.android.live.broadcast.api.game.interactgame.BaseInviteState
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteTracker
import com.bytedance.android.live.broadcast.api.game.interactgame.SendState
import com.bytedance.android.live.broadcast.api.model.InviteResult
import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CancelInviteSuccessConsumer internal constructor(private val manager: InviteManager,
                                  private val state: BaseInviteState) : Consumer<ApiResponse2<InviteResult>> {
  override fun accept(rsp: ApiResponse2<InviteResult>?) {
    if (PatchProxy.proxy(arrayOf(rsp), this, changeQuickRedirect, false, 2632).isSupported) {
      return
    }
    manager.log("取消邀请request成功")
    // The first tracked value is the invite id from this response rather than the stored
    // timestamp. A null response, data or inviteInfo falls back to 0. The cast needs state to be a
    // SendState.
    InviteTracker.instance.trackCancel((rsp?.data?.inviteInfo?.id ?: 0L),
        (state as SendState).inviteInfo.gameId,
        state.inviteInfo.from,
        0)
  }
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
