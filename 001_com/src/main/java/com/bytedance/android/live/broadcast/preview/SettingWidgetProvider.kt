/*
 * No-argument factory returning a new PreviewSettingWidget per invoke, unless PatchProxy reports
 * the call as supported and supplies the result.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewSettingWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object SettingWidgetProvider : () -> PreviewSettingWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewSettingWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3476)
        if (result.isSupported) {
            return result.result as PreviewSettingWidget
        }
        return PreviewSettingWidget()
    }
}
