/*
 * Click listener that closes the record preview dialog it was built with, unless a patch hook
 * handles the click first.
 */
package com.bytedance.android.livesdk.chatroom.record

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 取消关闭.
 */
class DismissClickListener(private val dialog: LiveRecordPreviewDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 20541).isSupported) {
            return
        }
        dialog.dismiss()
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
