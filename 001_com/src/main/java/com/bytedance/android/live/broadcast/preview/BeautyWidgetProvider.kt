/*
 * Function object that yields a fresh PreviewBeautyWidget on each invocation; a supported
 * PatchProxy result skips construction and is returned as is.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewBeautyWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BeautyWidgetProvider : () -> PreviewBeautyWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewBeautyWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3460)
        if (result.isSupported) {
            // A patch result has to be a PreviewBeautyWidget, or this cast throws.
            return result.result as PreviewBeautyWidget
        }
        return PreviewBeautyWidget()
    }
}
