/*
 * Function object that returns a fresh PreviewDouPlusWidget on every invoke, unless PatchProxy
 * reports support and supplies the result.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewDouPlusWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DouPlusWidgetProvider : () -> PreviewDouPlusWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewDouPlusWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3467)
        if (result.isSupported) {
            return result.result as PreviewDouPlusWidget
        }
        return PreviewDouPlusWidget()
    }
}
