/*
 * Adapts a Kotlin lambda to a Runnable so it can be passed to Java-style APIs; run invokes the
 * lambda and discards its return value.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

final class FunctionRunnable(private val action: () -> Any?) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun run() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 24816).isSupported) {
            return
        }
        this.action.invoke()
    }
}
