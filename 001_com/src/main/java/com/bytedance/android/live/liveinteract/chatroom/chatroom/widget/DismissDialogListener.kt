/*
 * Shared click listener that dismisses the clicked dialog whichever button was pressed, unless a
 * Robust patch set through patchRedirect reports the call as handled first.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.widget

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val redirect = patchRedirect
        if (PatchProxy.proxy(arrayOf(dialog, Integer.valueOf(which)), this, redirect, false, 12856).isSupported) {
            return
        }
        // The non-null assertion throws if the callback arrives with a null dialog.
        dialog!!.dismiss()
    }

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
