/*
 * Wraps a Kotlin function so it can go wherever a Runnable is expected; run just invokes it,
 * unless the PatchProxy check returns first.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FunctionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 899).isSupported) {
            return
        }
        action.invoke()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
