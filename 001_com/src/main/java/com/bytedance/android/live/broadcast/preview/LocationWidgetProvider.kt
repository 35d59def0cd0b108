/*
 * Singleton factory that returns a new PreviewLocationWidget per call, with a supported PatchProxy
 * result replacing construction.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewLocationWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LocationWidgetProvider : () -> PreviewLocationWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewLocationWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3469)
        if (result.isSupported) {
            // The patched value must be a PreviewLocationWidget, or this cast throws.
            return result.result as PreviewLocationWidget
        }
        return PreviewLocationWidget()
    }
}
