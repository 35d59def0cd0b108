/*
 * Consumer for a stream of Long ticks that refreshes the widget's floating window on each tick.
 */
package com.bytedance.android.live.broadcast.floatview

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class TimerTickConsumer(private val widget: BroadcastFloatWindowWidget) : Consumer<Long> {

    override fun accept(l: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(l), this, changeQuickRedirect, false, 2463).isSupported) {
            return
        }
        // The tick value is ignored, and each call passes the context factory's owner and true to
        // updateFloatWindow.
        widget.updateFloatWindow(widget.contextFactory.owner, true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
