/*
 * Singleton RxJava consumer that passes each Throwable it receives, null included, to
 * LiveInteractLogger under the "rtc_error" tag, unless a PatchProxy guard handles the call first.
 */
package com.bytedance.android.live.liveinteract.plantform.core

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

object RtcErrorConsumer : Consumer<Throwable?> {

  override fun accept(throwable: Throwable?) {
    if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 13479).isSupported) {
      return
    }
    LiveInteractLogger.log("rtc_error", throwable)
  }

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
