/*
 * For each Long emitted to this consumer, the widget's view model posts the command built by
 * KtvCommand.of(2). The emitted value itself is ignored.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvCommand
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class KtvAnchorWidgetViewModelCommandConsumer(private val widget: KtvAnchorWidget) : Consumer<Long> {
    override fun accept(it: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>( it ), this, changeQuickRedirect, false, 4448).isSupported) {
            return
        }
        // The view model is looked up on each emission rather than captured at construction. A new
        // command object is built every time.
        KtvAnchorWidget.getViewModel(widget).postCommand(KtvCommand.of(2))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
