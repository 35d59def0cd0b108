/*
 * Singleton dialog button listener that dismisses the clicked dialog and nothing more, ignoring
 * which button fired. Being an object, it keeps no state between dialogs.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissClickListener : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 12723).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
