/*
 * Singleton factory for PreviewBroadcastHelpWidget whose invoke first asks PatchProxy and returns
 * its result when the call is supported.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewBroadcastHelpWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BroadcastHelpWidgetProvider : () -> PreviewBroadcastHelpWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewBroadcastHelpWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3420)
        if (result.isSupported) {
            return result.result as PreviewBroadcastHelpWidget
        }
        // Reached only when no patch took the call, so each unpatched invoke gives a separate
        // instance.
        return PreviewBroadcastHelpWidget()
    }
}
