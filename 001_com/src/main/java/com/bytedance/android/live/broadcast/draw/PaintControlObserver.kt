/*
 * Handles status codes for the drawing container. Status 6 resets paintState at once. Status 7
 * posts a PaintResetRunnable to the panel view, so paintType and paintState are reset later from
 * that view's message queue.
 */
package com.bytedance.android.live.broadcast.draw

import com.bytedance.android.live.broadcast.R

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PaintControlObserver<T>(val container: DrawPanelContainer) : Observer<Int> {
  override fun onChanged(status: Int?) {
    if (PatchProxy.proxy(arrayOf(status), this, changeQuickRedirect, false, 1870).isSupported) return
    // Codes other than 6 and 7 are ignored.
    if (status == null) return
    if (status == 6) {
      // undo last line
      container.paintState = 0
    } else if (status == 7) {
      // clear all lines
      container.requireView().findViewById<DrawPanelView>(R.id.dmz).post(PaintResetRunnable(this))
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
