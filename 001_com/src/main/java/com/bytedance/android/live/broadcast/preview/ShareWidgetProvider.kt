/*
 * Function object that yields a fresh PreviewShareWidget on each call, with a supported PatchProxy
 * result taking precedence.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.PreviewShareWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ShareWidgetProvider : () -> PreviewShareWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): PreviewShareWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3477)
        if (result.isSupported) {
            return result.result as PreviewShareWidget
        }
        // Reached only when no patch handled the call.
        return PreviewShareWidget()
    }
}
