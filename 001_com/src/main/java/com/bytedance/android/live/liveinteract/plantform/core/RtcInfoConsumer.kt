/*
 * Singleton RxJava consumer of Throwable that passes each value it receives, null included, to
 * LiveInteractLogger under the "rtc_info" tag, unless a PatchProxy guard handles the call first.
 */
package com.bytedance.android.live.liveinteract.plantform.core

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

object RtcInfoConsumer : Consumer<Throwable?> {

  override fun accept(throwable: Throwable?) {
    if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 13481).isSupported) {
      return
    }
    LiveInteractLogger.log("rtc_info", throwable)
  }

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
