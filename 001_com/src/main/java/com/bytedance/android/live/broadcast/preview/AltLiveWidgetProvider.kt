/*
 * Zero-argument factory that leaves creating the LiveWidget to BeautyConfig.createLiveWidget, the
 * same as LiveWidgetProvider apart from the number given to PatchProxy.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.channel.BeautyConfig
import com.bytedance.ies.sdk.widgets.LiveWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AltLiveWidgetProvider : () -> LiveWidget {
    /**
     * Public static slot that is read on every invoke; it starts as null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): LiveWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3485)
        if (result.isSupported) {
            return result.result as LiveWidget
        }
        return BeautyConfig.createLiveWidget()
    }
}
