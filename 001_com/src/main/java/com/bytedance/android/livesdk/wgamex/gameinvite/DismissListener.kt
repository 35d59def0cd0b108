/*
 * Resets a WGameInviteControlWidget when the invite dialog closes. It drops the widget's view
 * model, sets the repository state back to 0 and calls resetInvite, in that order.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissListener(private val widget: WGameInviteControlWidget) :
    DialogInterface.OnDismissListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onDismiss(di: DialogInterface?) {
        if (PatchProxy.proxy(arrayOf(di), this, changeQuickRedirect, false, 39449).isSupported) {
            return
        }
        // The view model is cleared before the reset, so resetInvite runs with no view model
        // attached.
        widget.viewModel = null
        widget.inviteRepository.state.value = 0
        widget.resetInvite()
    }
}
