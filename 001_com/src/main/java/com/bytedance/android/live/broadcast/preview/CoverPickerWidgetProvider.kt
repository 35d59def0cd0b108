/*
 * Singleton no-argument factory for PreviewCoverPickerWidget: it builds a new widget per call,
 * unless a supported PatchProxy result is returned in its place.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewCoverPickerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CoverPickerWidgetProvider : () -> PreviewCoverPickerWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewCoverPickerWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3466)
        if (result.isSupported) {
            return result.result as PreviewCoverPickerWidget
        }
        return PreviewCoverPickerWidget()
    }
}
