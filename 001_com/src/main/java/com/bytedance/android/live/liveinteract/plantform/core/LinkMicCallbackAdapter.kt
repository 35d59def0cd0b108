/*
 * Empty default for LinkInteractListener in which only onLinkMessage and onApplyReplied stay open
 * for subclasses. Every other callback is final and ignores its event. onApplyAccepted,
 * onLinkMessage, onApplyReplied and onLinkStarted first hand their arguments to a PatchProxy guard
 * that can end the call early. Without the guard the bodies still do nothing.
 */
package com.bytedance.android.live.liveinteract.plantform.core

import com.bytedance.android.livesdk.chatroom.model.LinkApplyResult
import com.bytedance.android.livesdk.chatroom.model.linkmic.RtcLinkMicInfo
import com.bytedance.android.livesdk.message.model.LinkMessage2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Default no-op implementation of LinkInteractListener.
open class LinkMicCallbackAdapter : LinkInteractListener {

  final override fun onApplyAccepted(applyResult: LinkApplyResult) {
    if (PatchProxy.proxy(arrayOf(applyResult), this, changeQuickRedirect, false, 13503).isSupported) {
      return
    }
  }

  /**
   * The Throwable parameter is non-null here, so Kotlin callers must supply a real error.
   */
  final override fun onApplyError(throwable: Throwable) {
  }

  final override fun onConnectError(throwable: Throwable?) {
  }

  final override fun onComplete() {
  }

  override fun onLinkMessage(message: LinkMessage2) {
    if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 13501).isSupported) {
      return
    }
  }

  override fun onApplyReplied(
    result: RtcLinkMicInfo,
    replyCode: Int
  ) {
    // replyCode is boxed into the argument array together with result.
    if (PatchProxy.proxy(arrayOf(result, replyCode), this, changeQuickRedirect, false, 13502).isSupported) {
      return
    }
  }

  final override fun onLinkEnded() {
  }

  final override fun onLinkStarted(message: LinkMessage2) {
    if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 13500).isSupported) {
      return
    }
  }

  final override fun onPlayError(throwable: Throwable?) {
  }

  final override fun onPublishError(throwable: Throwable?) {
  }

  final override fun onReplyError(throwable: Throwable) {
  }

  final override fun onStart() {
  }

  final override fun onStop() {
  }

  companion object {
    /**
     * Static through JvmField and read by each guard in this class.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
