/*
 * Zero-argument factory producing a new PreviewGameCategoryWidget per call; when PatchProxy
 * reports the call as supported, its result is cast and returned instead.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.category.viewmodel.PreviewGameCategoryWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GameCategoryWidgetProvider : () -> PreviewGameCategoryWidget {
    /**
     * The redirect handed to PatchProxy on every invoke; it starts as null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewGameCategoryWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3468)
        if (result.isSupported) {
            return result.result as PreviewGameCategoryWidget
        }
        return PreviewGameCategoryWidget()
    }
}
