package com.bytedance.android.live.browser.jsbridge.newmethods

import com.bytedance.android.live.browser.jsbridge.event.ResultEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Treats an error in the result stream the same as a failed result event.
 */
class ErrorConsumer(val owner: EventResultMethod) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
      if (PatchProxy.isSupport(arrayOf(e), this, changeQuickRedirect, false, 6071)) {
        PatchProxy.accessDispatch(arrayOf(e), this, changeQuickRedirect, false, 6071)
        return
      }

      // handleResult runs before finishing, so the owner sees the outcome before the JS call
      // completes.
      owner.handleResult(false)
      owner.finishWithFailure()
    }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}

class ResultEventConsumer(val owner: EventResultMethod) : Consumer<ResultEvent> {
    override fun accept(t: ResultEvent) {
      if (PatchProxy.isSupport(arrayOf(t), this, changeQuickRedirect, false, 6070)) {
        PatchProxy.accessDispatch(arrayOf(t), this, changeQuickRedirect, false, 6070)
        return
      }

      // The event's success flag drives both handleResult and whether the call finishes with
      // success or failure.
      owner.handleResult(t.success)
        if (t.success) {
            owner.finishWithSuccess()
        } else {
            owner.finishWithFailure()
        }
    }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
