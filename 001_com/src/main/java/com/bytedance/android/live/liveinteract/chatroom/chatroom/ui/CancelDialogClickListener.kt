/*
 * Shared stateless listener that only dismisses the dialog whose button was clicked, whatever
 * button index arrives. LinkInRoomVideoAnchorDialog's confirmation uses it for its cancel button.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CancelDialogClickListener : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 12793).isSupported) {
            return
        }

        dialog.dismiss()
    }
}
