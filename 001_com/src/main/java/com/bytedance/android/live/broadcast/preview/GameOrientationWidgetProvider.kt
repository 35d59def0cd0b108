/*
 * Singleton factory usable as a () -> GameOrientationWidget lambda: a new widget each call, unless
 * a supported PatchProxy result takes over.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.widget.GameOrientationWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GameOrientationWidgetProvider : () -> GameOrientationWidget {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): GameOrientationWidget {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3441)
        if (result.isSupported) {
            return result.result as GameOrientationWidget
        }
        // Reached only when no patch handled the call.
        return GameOrientationWidget()
    }
}
