/*
 * No-argument factory for PreviewOnHotWidget that returns PatchProxy's result when supported and
 * otherwise builds a fresh widget.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewOnHotWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object HotWidgetProvider : () -> PreviewOnHotWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewOnHotWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3472)
        // A patch result must be a PreviewOnHotWidget, or this cast throws.
        if (result.isSupported) {
            return result.result as PreviewOnHotWidget
        }
        return PreviewOnHotWidget()
    }
}
