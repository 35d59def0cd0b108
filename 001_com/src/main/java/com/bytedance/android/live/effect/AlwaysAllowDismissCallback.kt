/*
 * Lets a LiveBottomSheetDialog be dismissed in any case: both checks answer true, and canDismissAt
 * does so unless a hot patch overrides it.
 */
package com.bytedance.android.live.effect

import com.bytedance.android.livesdk.widget.LiveBottomSheetDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object AlwaysAllowDismissCallback : LiveBottomSheetDialog.DismissCallback {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun canDismiss(): Boolean {
        return true
    }

    override fun canDismissAt(state: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 8644)
        // When an active patch handles the call, its answer replaces the default true and is cast
        // to Boolean.
        if (result.isSupported) return result.result as Boolean
        return true
    }
}
