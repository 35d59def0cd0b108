/*
 * Singleton factory usable as a () -> PreviewVoiceCoverHintWidget lambda: it returns a new widget
 * per call, unless a supported PatchProxy result replaces construction.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewVoiceCoverHintWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object VoiceCoverHintWidgetProvider : () -> PreviewVoiceCoverHintWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewVoiceCoverHintWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3483)
        if (result.isSupported) {
            // The patched value must already be this widget type, or the cast throws.
            return result.result as PreviewVoiceCoverHintWidget
        }
        return PreviewVoiceCoverHintWidget()
    }
}
