/*
 * Zero-argument factory for PreviewCompanionDownloadWidget: PatchProxy is consulted first and its
 * result is returned when supported, otherwise a new widget is constructed.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewCompanionDownloadWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CompanionDownloadWidgetProvider : () -> PreviewCompanionDownloadWidget {
    /**
     * This is the redirect passed to PatchProxy on every call; it starts as null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewCompanionDownloadWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3465)
        if (result.isSupported) {
            return result.result as PreviewCompanionDownloadWidget
        }
        return PreviewCompanionDownloadWidget()
    }
}
