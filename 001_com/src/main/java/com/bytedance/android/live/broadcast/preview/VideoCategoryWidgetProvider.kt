/*
 * Zero-argument factory producing a fresh PreviewVideoCategoryWidget per call; when PatchProxy
 * reports the call as supported, its result is returned instead.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.category.viewmodel.PreviewVideoCategoryWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object VideoCategoryWidgetProvider : () -> PreviewVideoCategoryWidget {
    /**
     * The redirect passed to PatchProxy on every invoke; it starts as null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewVideoCategoryWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3482)
        if (result.isSupported) {
            return result.result as PreviewVideoCategoryWidget
        }
        return PreviewVideoCategoryWidget()
    }
}
