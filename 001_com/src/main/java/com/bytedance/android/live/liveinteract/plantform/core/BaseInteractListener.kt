/*
 * Gives every LinkEventListener callback an empty default body, so a subclass can override only
 * the events it needs. Only onUserListUpdated, onRoomUpdated, onJoinError, onRoomEntered,
 * onLinkRejected, onReplyFailure, onLinkReset and onLeaveError stay open. The final callbacks do
 * nothing in any subclass. Guarded methods first hand their arguments to PatchProxy and return if
 * it reports the call handled; either way the default outcome is no action.
 */
package com.bytedance.android.live.liveinteract.plantform.core

import com.bytedance.android.live.liveinteract.plantform.guest.RtcInfo
import com.bytedance.android.livesdkapi.depend.model.live.BattleSettingInRoom
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkReplyResult
import com.bytedance.android.livesdk.message.model.LinkMessage2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Default no-op implementation of LinkEventListener.
open class BaseInteractListener : LinkEventListener {

  /**
   * Final and empty, so a subclass cannot react to status changes through this class.
   */
  final override fun onLinkStatusChanged(status: Int) {
  }

  final override fun onLinkInfo(permitData: RtcInfo) {
    // The arguments and this instance go to PatchProxy with this method's own id; both the early
    // return and the fall-through end with nothing done.
    if (PatchProxy.proxy(arrayOf(permitData), this, changeQuickRedirect, false, 13340).isSupported) {
      return
    }
  }

  override fun onUserListUpdated(replyResult: LinkReplyResult, code: Int) {
    if (PatchProxy.proxy(arrayOf(replyResult, code), this, changeQuickRedirect, false, 13335).isSupported) {
      return
    }
  }

  final override fun onLinkInvite(linkMicMessage: LinkMessage2) {
    if (PatchProxy.proxy(arrayOf(linkMicMessage), this, changeQuickRedirect, false, 13334).isSupported) {
      return
    }
  }

  override fun onRoomUpdated(targetRoom: Room) {
    if (PatchProxy.proxy(arrayOf(targetRoom), this, changeQuickRedirect, false, 13339).isSupported) {
      return
    }
  }

  override fun onJoinError(throwable: Throwable?) {
  }

  override fun onRoomEntered(
    targetRoom: Room,
    inviteResult: BattleSettingInRoom
  ) {
    if (PatchProxy.proxy(arrayOf(targetRoom, inviteResult), this, changeQuickRedirect, false, 13338).isSupported) {
      return
    }
  }

  final override fun onLinkAccepted(linkMicMessage: LinkMessage2) {
    if (PatchProxy.proxy(arrayOf(linkMicMessage), this, changeQuickRedirect, false, 13337).isSupported) {
      return
    }
  }

  override fun onLinkRejected(linkMicMessage: LinkMessage2) {
    if (PatchProxy.proxy(arrayOf(linkMicMessage), this, changeQuickRedirect, false, 13336).isSupported) {
      return
    }
  }

  override fun onReplyFailure(throwable: Throwable?) {
  }

  override fun onLinkReset() {
  }

  override fun onLeaveError(throwable: Throwable?) {
  }

  companion object {
    /**
     * Read by every PatchProxy guard in this class; it starts null and JvmField exposes it to Java
     * as a plain static field.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
