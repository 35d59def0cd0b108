/*
 * Function object the publish button passes to runAction; when invoked it moves the dialog to
 * state 1. Unlike DraftSaveAction, it leaves the loading state untouched.
 */
package com.bytedance.android.livesdk.chatroom.record

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PublishCompleteAction(
    private val dialog: LiveRecordPreviewDialog
) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 20543).isSupported) {
            return
        }
        dialog.updateState(1)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
