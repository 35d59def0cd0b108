/*
 * Singleton factory usable as a () -> PreviewSelectTitleWidget lambda: it consults PatchProxy
 * first, then constructs a fresh widget.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewSelectTitleWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object SelectTitleWidgetProvider : () -> PreviewSelectTitleWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewSelectTitleWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3475)
        if (result.isSupported) {
            // The patched value must be a PreviewSelectTitleWidget, or this cast throws.
            return result.result as PreviewSelectTitleWidget
        }
        return PreviewSelectTitleWidget()
    }
}
