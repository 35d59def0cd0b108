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

/**
 * Waits for the result of a native step that the page started: the next [ResultEvent] on the live
 * EventBus answers the call, with success or failure as the event says; only one result per call.
 */
class EventResultMethod : com.bytedance.ies.bridge.method.AbstractJsMethod<Any, Any>() {
    private var subscription: io.reactivex.disposables.Disposable? = null

    override fun invoke(params: Any?, context: com.bytedance.ies.bridge.method.BridgeContext) {
        subscription?.dispose()
        subscription = com.bytedance.android.livesdk.eventbus.EventBus.getInstance().register(ResultEvent::class.java)
            .subscribe(ResultEventConsumer(this), ErrorConsumer(this))
    }

    /** The step ended ([success] or not): the call stops waiting for another result. */
    fun handleResult(success: Boolean) {
        subscription?.dispose()
        subscription = null
    }

    override fun onTerminate() {
        subscription?.dispose()
    }

    override fun onDestroy() {
        subscription?.dispose()
    }
}
