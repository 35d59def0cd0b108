/*
 * Runs on each Long tick and checks the dialog's current draw state. In state 13 it sends draw
 * state 3 to the panel container. In any other non-null state it disposes the dialog's tick
 * subscription, so the ticks stop.
 */
package com.bytedance.android.live.broadcast.draw

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DrawStateTickConsumer internal constructor(private val dialog: DrawPictionaryDialog) : Consumer<Long> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(o: Long) {
        val patchRedirect2 = patchRedirect
        if (PatchProxy.proxy(arrayOf(o), this, patchRedirect2, false, 1818).isSupported) {
            return
        }
        val liveData = dialog.viewModel().drawState()
        val state = liveData.value
        // The tick value itself is ignored, and a null state does nothing, so the subscription
        // keeps running.
        if (state != null) {
            val i = state
            if (i == 13) {
                dialog.panelContainer?.sendDrawState(3)
            } else {
                dialog.tickDisposable?.dispose()
                // Nulling the field after disposing lets later code see that no tick subscription
                // remains.
                dialog.tickDisposable = null
            }
        }
    }
}
