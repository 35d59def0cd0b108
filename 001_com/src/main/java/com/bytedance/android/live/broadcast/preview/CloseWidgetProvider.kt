/*
 * No-argument factory that returns a new PreviewCloseWidget on each call, unless PatchProxy
 * reports the call as supported and supplies the widget itself.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewCloseWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CloseWidgetProvider : () -> PreviewCloseWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewCloseWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3461)
        if (result.isSupported) {
            return result.result as PreviewCloseWidget
        }
        return PreviewCloseWidget()
    }
}
