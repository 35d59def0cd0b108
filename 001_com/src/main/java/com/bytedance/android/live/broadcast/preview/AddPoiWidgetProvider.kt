/*
 * Singleton no-argument factory: each call returns a new PreviewAddPoiWidget, unless PatchProxy
 * reports the call as supported, in which case that result is returned instead.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewAddPoiWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AddPoiWidgetProvider : () -> PreviewAddPoiWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewAddPoiWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3459)
        if (result.isSupported) {
            return result.result as PreviewAddPoiWidget
        }
        return PreviewAddPoiWidget()
    }
}
