/*
 * Factory object usable as a () -> PreviewCloseWidget lambda that builds a new widget on each
 * call, exactly like CloseWidgetProvider, except for the number it passes to PatchProxy.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewCloseWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AltCloseWidgetProvider : () -> PreviewCloseWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewCloseWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3462)
        if (result.isSupported) {
            return result.result as PreviewCloseWidget
        }
        return PreviewCloseWidget()
    }
}
