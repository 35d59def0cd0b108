/*
 * RxJava error callback for the recommended song list request. Unless a Robust patch handles the
 * call through PatchProxy, it posts true to loadErrorLiveData and logs the throwable under the
 * "KtvAnchorViewModel" tag. The cast means the given view model must also be a KtvAnchorViewModel.
 */
package com.bytedance.android.live.broadcast.ktv.viewmodel

import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class KtvRecommendErrorConsumer(
  private val viewModel: KtvAnchorViewModelV2
) : Consumer<Throwable> {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun accept(throwable: Throwable) {
    // When the patch result reports isSupported, the patched code has already handled the call and
    // the original body is skipped.
    if (PatchProxy.proxy(
          arrayOf<Any?>(throwable),
          this,
          changeQuickRedirect,
          false,
          2968
        ).isSupported
    ) {
      return
    }
    (viewModel as KtvAnchorViewModel).loadErrorLiveData.postValue(true)
    BroadcastLogger.logError("KtvAnchorViewModel", throwable)
  }
}
