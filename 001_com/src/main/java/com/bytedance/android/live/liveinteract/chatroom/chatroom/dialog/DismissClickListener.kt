/*
 * Closes the given PkFeedbackDialog on click, but a dialog whose canDismiss() returns false stays
 * open and the click does nothing.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog

import android.view.View
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissClickListener internal constructor(
    internal val dataCenter: DataCenter?,
    internal val dialog: PkFeedbackDialog,
    internal val contentView: View?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // When an installed patch claims call 11114, its handler replaces this method and the
        // dismiss check is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 11114).isSupported) {
            return
        }
        if (dialog.canDismiss()) {
            dialog.dismiss()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
