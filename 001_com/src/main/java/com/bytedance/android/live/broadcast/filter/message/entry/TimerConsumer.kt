package com.bytedance.android.live.broadcast.filter.message.entry

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Runs when the timer in onShow fires and closes the tips popup. It does nothing if the popup
 * is already closed.
 */
class TimerConsumer(widget: FilterEntryWidget) : Consumer<Long> {
    private val widget: FilterEntryWidget
    override fun accept(l: Long) {
        if (!PatchProxy.proxy(arrayOf<Any>(l), this, patchRedirect, false, 2373).isSupported) {
            widget.dismissPopup()
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.widget = widget
    }
}
