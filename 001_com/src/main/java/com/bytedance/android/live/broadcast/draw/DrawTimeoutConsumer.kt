/*
 * Runs on each Long emission and checks the dialog's current draw state. In state 11 it moves the
 * dialog to state 1. In any other non-null state it disposes and clears the timeout subscription.
 */
package com.bytedance.android.live.broadcast.draw

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DrawTimeoutConsumer internal constructor(private val dialog: DrawPictionaryDialog) : Consumer<Long> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(o: Long) {
        val patchRedirect2 = patchRedirect
        if (PatchProxy.proxy(arrayOf(o), this, patchRedirect2, false, 1827).isSupported) {
            return
        }
        val liveData = dialog.viewModel().drawState()
        val state = liveData.value
        // A null state does nothing and leaves the subscription active; the emitted value is never
        // read.
        if (state != null) {
            val i = state
            if (i == 11) {
                dialog.updateState(1)
            } else {
                dialog.timeoutDisposable?.dispose()
                dialog.timeoutDisposable = null
            }
        }
    }
}
