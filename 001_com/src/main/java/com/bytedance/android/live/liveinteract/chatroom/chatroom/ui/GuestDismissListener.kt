/*
 * Closes whichever dialog it is clicked in. LinkInRoomVideoGuestDialog passes this single shared
 * instance to its disconnect confirmation as the left (cancel) button.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GuestDismissListener : DialogInterface.OnClickListener {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    override fun onClick(dialog: DialogInterface, which: Int) {
        val patchRedirect: ChangeQuickRedirect? = GuestDismissListener.patchRedirect
        val redirect1 =
            PatchProxy.proxy(arrayOf<Any>(dialog, which), this, patchRedirect, false, 12803)
        // When PatchProxy reports a patch as supported, the patch takes over and the dismiss below
        // is skipped.
        if (redirect1.isSupported) {
            return
        }
        dialog.dismiss()
    }
}
