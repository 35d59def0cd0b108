/*
 * Receives a Long from an Rx stream, ignores its value, and tells the owning ToolbarTextHider that
 * its wait is over.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DelayedResetConsumer(private val owner: ToolbarTextHider) : Consumer<Long> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Long?) {
        if (PatchProxy.proxy(
                arrayOf(t),
                this,
                changeQuickRedirect,
                false,
                26057
            ).isSupported
        ) {
            return
        }
        // The pending flag is cleared first, so onDelayElapsed already sees that no wait is in
        // progress.
        owner.isPending = false
        owner.onDelayElapsed()
    }
}
