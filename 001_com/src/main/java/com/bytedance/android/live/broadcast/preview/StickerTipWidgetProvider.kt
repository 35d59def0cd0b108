/*
 * Singleton factory for PreviewStickerTipWidget: each unpatched invoke builds a new widget, and a
 * supported PatchProxy result is returned instead.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewStickerTipWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object StickerTipWidgetProvider : () -> PreviewStickerTipWidget {
    /**
     * The redirect handed to PatchProxy on every call; it starts as null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewStickerTipWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3478)
        if (result.isSupported) {
            return result.result as PreviewStickerTipWidget
        }
        return PreviewStickerTipWidget()
    }
}
