/*
 * Function object of type () -> PreviewLocationWidgetV0 that builds a fresh widget each time,
 * unless PatchProxy supports the call and supplies it.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewLocationWidgetV0
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LocationWidgetV0Provider : () -> PreviewLocationWidgetV0 {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewLocationWidgetV0 {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3471)
        if (result.isSupported) {
            return result.result as PreviewLocationWidgetV0
        }
        return PreviewLocationWidgetV0()
    }
}
