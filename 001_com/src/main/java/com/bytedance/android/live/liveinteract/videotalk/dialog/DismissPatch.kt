/*
 * Dismisses a dialog through a static helper. PatchProxy gets the first chance to handle the call,
 * and a null dialog is simply ignored.
 */
package com.bytedance.android.live.liveinteract.videotalk.dialog

import android.app.Dialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissPatch {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun dismiss(dialog: Dialog?) {
            // If PatchProxy reports the call as supported, it has already handled it and the
            // normal dismiss is skipped.
            if (PatchProxy.proxy(arrayOf(dialog), null, changeQuickRedirect, true, 13765).isSupported) {
                return
            }

            dialog?.dismiss()
        }
    }
}
