/*
 * A single shared button listener that dismisses the dialog whichever button was pressed, unless
 * the proxy reports the click as already handled.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LiveSettingPermissionViewDismissListener : DialogInterface.OnClickListener{
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog, which), this, changeQuickRedirect, false, 22285).isSupported) {
            return
        }
        dialog.dismiss()
    }

}
