/*
 * Singleton factory that hands out a new PreviewCompanionCertificationWidget each time it is
 * invoked, unless the PatchProxy check is supported and returns the widget instead.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewCompanionCertificationWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CompanionCertificationWidgetProvider : () -> PreviewCompanionCertificationWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewCompanionCertificationWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3464)
        if (result.isSupported) {
            // The patched value must already be the widget type, or this cast throws.
            return result.result as PreviewCompanionCertificationWidget
        }
        return PreviewCompanionCertificationWidget()
    }
}
