/*
 * Function object the draft button passes to runAction; when invoked it turns the dialog's loading
 * state on and then moves the dialog to state 2.
 */
package com.bytedance.android.livesdk.chatroom.record

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DraftSaveAction(
    private val dialog: LiveRecordPreviewDialog
) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 20544).isSupported) {
            return
        }
        dialog.setLoading(true)
        dialog.updateState(2)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
