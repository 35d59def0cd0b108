/*
 * Singleton cancel policy for LiveBottomSheetDialog that always allows cancelling, unless an
 * installed patch answers canCancelOnAction instead.
 */
package com.bytedance.android.livesdk.chatroom.record

import com.bytedance.android.livesdk.widget.LiveBottomSheetDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 始终允许取消弹窗.
 */
object BottomSheetCancelPolicy : LiveBottomSheetDialog.CancelPolicy {

    override fun canCancel(): Boolean {
        return true
    }

    override fun canCancelOnAction(action: Int): Boolean {
        // Only the patch hook sees the action code; the unpatched body ignores it and returns
        // true.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(action), this, changeQuickRedirect, false, 20542)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
