/*
 * Handles the server reply to an invite request. It logs the payload, records the returned invite
 * id into the pending SendState and tracks the invite with code 0.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import com.bytedance.android.live.broadcast.api.game.interactgame.InviteTracker
import com.bytedance.android.live.broadcast.api.game.interactgame.SendState
import com.bytedance.android.live.broadcast.api.model.InviteStatus
import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class InviteResponseConsumer internal constructor(private val manager: InviteManager, private val state: SendState,
                             private val gameId: Long, private val from: String) : Consumer<ApiResponse2<InviteStatus>> {
  override fun accept(rsp: ApiResponse2<InviteStatus>?) {
    if (PatchProxy.proxy(arrayOf(rsp), this, changeQuickRedirect, false, 2634).isSupported) {
      return
    }
    // rsp must be non-null, and a null response throws before anything is logged. Null data is
    // allowed.
    val data = rsp!!.data
    manager.log("收到邀请请求回包: rsp.data = $data")
    val inviteId = data?.inviteInfo?.id ?: 0L
    // The invite id goes into the timestamp field, which the cancel and action consumers later
    // pass to InviteTracker. A missing id is stored as 0.
    state.inviteInfo.timestamp = inviteId
    InviteTracker.instance.trackInvite(inviteId, gameId, from, 0)
  }
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
