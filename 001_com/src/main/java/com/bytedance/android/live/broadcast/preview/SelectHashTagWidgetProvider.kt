/*
 * Zero-argument factory for PreviewSelectHashTagWidget that builds a new widget each call, unless
 * a supported PatchProxy result is returned in its place.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewSelectHashTagWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object SelectHashTagWidgetProvider : () -> PreviewSelectHashTagWidget {
    /**
     * Public static redirect that is read on every invoke; it starts as null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewSelectHashTagWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3474)
        if (result.isSupported) {
            return result.result as PreviewSelectHashTagWidget
        }
        return PreviewSelectHashTagWidget()
    }
}
