package com.bytedance.android.live.broadcast.filter.message.entry

import com.bytedance.android.live.core.utils.ResourceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Posted by onShow. It anchors the tips popup to the entry view, offset 36 dp and -4 dp.
 */
class PopupShowRunnable(widget: FilterEntryWidget) : Runnable {
    private val widget: FilterEntryWidget
    override fun run() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 2372).isSupported) {
            // If no popup was built, nothing is shown.
            widget.popup?.also { popup -> popup.show(widget.contentView, 1, 1, ResourceUtils.dp2px(36.0f), ResourceUtils.dp2px(-4.0f)) }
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
