/*
 * No-argument factory for PreviewMiniAppWidget: it asks PatchProxy first and otherwise constructs
 * a new widget on every invoke.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewMiniAppWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object MiniAppWidgetProvider : () -> PreviewMiniAppWidget {
    /**
     * The redirect passed to PatchProxy; it starts as null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewMiniAppWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3470)
        if (result.isSupported) {
            return result.result as PreviewMiniAppWidget
        }
        return PreviewMiniAppWidget()
    }
}
