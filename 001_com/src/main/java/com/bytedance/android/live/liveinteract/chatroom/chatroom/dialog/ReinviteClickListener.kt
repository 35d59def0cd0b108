/*
 * Handles the reinvite choice in the PK feedback dialog. It logs the choice, sets a flag on the
 * shared LinkCrossRoomDataHolder when a new invite is allowed, passes the click to the dialog's
 * own listener, and then closes the dialog.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog

import android.view.View
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance.PkInviteControl
import com.bytedance.android.live.liveinteract.pk.log.PkEventReporter
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReinviteClickListener internal constructor(
    internal val dataCenter: DataCenter?,
    internal val dialog: PkFeedbackDialog,
    internal val contentView: View?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 11113).isSupported) {
            return
        }
        PkEventReporter(dialog.reportSource, dialog.reportContext, LinkCrossRoomDataHolder.getInstance()).reportPkEndChoice(
            "window",
            "reinvite"
        )
        // A failed check leaves reinviteRequested unchanged, but the listener still runs and the
        // dialog still closes.
        if (PkInviteControl.checkPkInviteAllowed(2, -1, -1L, 1)) {
            LinkCrossRoomDataHolder.getInstance().reinviteRequested = true
        }
        // The flag is set before this call, so the listener sees it.
        dialog.onReinviteClickListener?.onClick(view)
        dialog.closeDialog()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
