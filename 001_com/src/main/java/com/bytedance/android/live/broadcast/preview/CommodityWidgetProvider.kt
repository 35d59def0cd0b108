/*
 * Function object of type () -> PreviewCommodityWidget that builds a fresh widget per call, with a
 * supported PatchProxy result taking precedence.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewCommodityWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CommodityWidgetProvider : () -> PreviewCommodityWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewCommodityWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3463)
        if (result.isSupported) {
            return result.result as PreviewCommodityWidget
        }
        return PreviewCommodityWidget()
    }
}
