/*
 * Wraps a Kotlin lambda as a Runnable so it can be posted to an Android Handler. run invokes the
 * action unless PatchProxy reports the call as supported. Only code in the same module can
 * construct it, as runOnMainThread does.
 */
package com.bytedance.android.live.core.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MainThreadRunnable internal constructor(private val action: () -> Unit) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 8173).isSupported) {
            return
        }
        action.invoke()
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
