/*
 * Supplies empty bodies for every AudienceInteractCallbackAdapter callback, so audience-side link
 * code can subclass it. Only onApplyStart, onApplySuccess, onInviteReceived and onStatusChanged
 * can be overridden. The error, start, stop, complete and terminate callbacks and
 * onMessageReceived are final, so subclasses never see them. Four methods pass their arguments
 * through a PatchProxy guard first; with or without it, the default does nothing.
 */
package com.bytedance.android.live.liveinteract.plantform.core

import com.bytedance.android.live.liveinteract.audience.AudienceInteractCallbackAdapter
import com.bytedance.android.livesdkapi.depend.model.live.BattleSettingInRoom
import com.bytedance.android.livesdk.message.model.LinkMessage2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Default no-op implementation of AudienceInteractCallbackAdapter.
open class LinkAudienceListener : AudienceInteractCallbackAdapter {

  final override fun onApplyError(
    id: Long,
    throwable: Throwable?
  ) {
  }

  override fun onApplyStart(id: Long) {
  }

  override fun onApplySuccess(
    id: Long,
    result: BattleSettingInRoom?
  ) {
    // The Long id is boxed into the argument array next to a result that may be null.
    if (PatchProxy.proxy(arrayOf(id, result), this, changeQuickRedirect, false, 13498).isSupported) {
      return
    }
  }

  final override fun onConnectError(throwable: Throwable?) {
  }

  override fun onInviteReceived(message: LinkMessage2) {
    if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 13496).isSupported) {
      return
    }
  }

  /**
   * Final despite its guard, so incoming messages are dropped for every subclass.
   */
  final override fun onMessageReceived(message: LinkMessage2) {
    if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 13497).isSupported) {
      return
    }
  }

  final override fun onPlayError(throwable: Throwable?) {
  }

  final override fun onPublishError(throwable: Throwable?) {
  }

  final override fun onReplyError(
    id: Long,
    throwable: Throwable?
  ) {
  }

  final override fun onStart() {
  }

  override fun onStatusChanged(message: LinkMessage2) {
    if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 13499).isSupported) {
      return
    }
  }

  final override fun onStop() {
  }


  final override fun onComplete() {
  }

  final override fun onTerminate(id: Long) {
  }

  final override fun onTerminateError(
    id: Long,
    throwable: Throwable?
  ) {
  }

  companion object {
    /**
     * Shared by all instances and read by each guard above; it stays null unless assigned from
     * outside.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
