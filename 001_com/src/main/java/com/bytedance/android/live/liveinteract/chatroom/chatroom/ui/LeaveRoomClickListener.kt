/*
 * Button listener bound to one LinkInRoomAudioWaitingDialogV2. A click dismisses the dialog that
 * was clicked, then asks the bound dialog's presenter to leave the room.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LeaveRoomClickListener internal constructor(private val dialog: LinkInRoomAudioWaitingDialogV2) :
        DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        if (PatchProxy.proxy(arrayOf(dialogInterface, i), this, changeQuickRedirect, false, 12722).isSupported) {
            return
        }

        // Dismissal runs before leaveRoom(), so the clicked dialog closes whatever leaveRoom()
        // then does.
        dialogInterface.dismiss()
        dialog.presenter.leaveRoom()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
