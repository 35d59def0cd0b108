/*
 * Function object of type () -> PreviewThirdPartyEntranceWidget that creates a fresh widget each
 * time, unless PatchProxy supports the call and returns its result.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewThirdPartyEntranceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ThirdPartyEntranceWidgetProvider : () -> PreviewThirdPartyEntranceWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewThirdPartyEntranceWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3480)
        if (result.isSupported) {
            return result.result as PreviewThirdPartyEntranceWidget
        }
        return PreviewThirdPartyEntranceWidget()
    }
}
