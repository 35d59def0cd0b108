/*
 * Runs as an RxJava Action that sets the widget's game state to 6 and then reports an error for
 * the widget's current state.
 */
package com.bytedance.android.livesdk.drawsomething

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

class ErrorReportAction(
        private val widget: LiveGuessDrawPlayWidget
) : Action {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 27242).isSupported) return
        widget.getViewModel().getGameState().postValue(6)
        // The new Exception carries only this call site's stack trace.
        DrawingUtils.reportError(widget.currentState, Exception())
    }
}
