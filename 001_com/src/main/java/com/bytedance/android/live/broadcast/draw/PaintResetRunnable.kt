/*
 * Runs after the clear posted by PaintControlObserver. It sets the container's paintType to -1 and
 * its paintState to 0, the same paintState value that status 6 sets directly.
 */
package com.bytedance.android.live.broadcast.draw

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PaintResetRunnable(val observer: PaintControlObserver<*>) : Runnable {
  override fun run() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1869).isSupported) return
    observer.container.paintType = -1
    observer.container.paintState = 0
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
