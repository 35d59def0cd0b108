/*
 * Singleton no-argument factory for PreviewToolAreaWidget that asks PatchProxy first and otherwise
 * constructs a new widget on every invoke.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewToolAreaWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ToolAreaWidgetProvider : () -> PreviewToolAreaWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewToolAreaWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3481)
        if (result.isSupported) {
            return result.result as PreviewToolAreaWidget
        }
        // Reached only when no patch took the call, so each call gives a separate instance.
        return PreviewToolAreaWidget()
    }
}
