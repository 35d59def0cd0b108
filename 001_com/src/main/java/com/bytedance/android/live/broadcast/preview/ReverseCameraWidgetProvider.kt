/*
 * Singleton factory that returns a new PreviewReverseCameraWidget per call, unless PatchProxy
 * reports support and returns its result instead.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewReverseCameraWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ReverseCameraWidgetProvider : () -> PreviewReverseCameraWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewReverseCameraWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3473)
        if (result.isSupported) {
            // A patch result has to be this widget type, or the cast throws.
            return result.result as PreviewReverseCameraWidget
        }
        return PreviewReverseCameraWidget()
    }
}
