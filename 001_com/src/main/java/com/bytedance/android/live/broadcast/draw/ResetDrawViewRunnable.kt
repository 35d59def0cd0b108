/*
 * Returns the dialog to word selection. It resets the words-select view and the panel container,
 * shows the first and hides the second, stops the tick subscription and sets the view model's
 * phase to 2.
 */
package com.bytedance.android.live.broadcast.draw

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResetDrawViewRunnable internal constructor(private val dialog: DrawPictionaryDialog) : Runnable {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        val patchRedirect2 = patchRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect2, false, 1828).isSupported) {
            return
        }
        val draw = dialog.wordsSelectView
        // Each view is null-checked, so the tick is still stopped and the phase still set when the
        // views are absent.
        draw?.reset()
        val panelContainer = dialog.panelContainer
        panelContainer?.reset()
        dialog.wordsSelectView?.visibility = View.VISIBLE
        dialog.panelContainer?.visibility = View.GONE
        dialog.tickDisposable?.dispose()
        // Clearing the field after disposing shows that no tick subscription is active.
        dialog.tickDisposable = null
        dialog.viewModel().phase().value = 2
    }
}
