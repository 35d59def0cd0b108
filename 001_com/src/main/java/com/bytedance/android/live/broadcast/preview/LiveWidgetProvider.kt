/*
 * Zero-argument factory that delegates LiveWidget creation to BeautyConfig.createLiveWidget,
 * unless PatchProxy reports the call as supported and returns its own result.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.channel.BeautyConfig
import com.bytedance.ies.sdk.widgets.LiveWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LiveWidgetProvider : () -> LiveWidget {
    /**
     * Public static slot read on every invoke; it starts as null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): LiveWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3484)
        if (result.isSupported) {
            return result.result as LiveWidget
        }
        return BeautyConfig.createLiveWidget()
    }
}
