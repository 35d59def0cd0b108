/*
 * Zero-argument factory that returns a new PreviewStickerWidget per call, unless PatchProxy
 * reports the call as supported and supplies the widget.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewStickerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object StickerWidgetProvider : () -> PreviewStickerWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewStickerWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3479)
        if (result.isSupported) {
            // A patch result must be a PreviewStickerWidget, or this cast throws.
            return result.result as PreviewStickerWidget
        }
        return PreviewStickerWidget()
    }
}
