/*
 * Hides the soft keyboard for the invite dialog, which calls this when it is cancelled. It takes
 * the window token from the dialog's focused view and asks InputMethodManager to hide the input.
 * It does nothing if there is no dialog, context or focused view.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var inputMethodPatchRedirect: ChangeQuickRedirect? = null

internal fun InteractAudienceInviteDialog.hideSoftInput() {
    if (PatchProxy.proxy(arrayOf(), this, InteractAudienceInviteDialog.patchRedirect, false, 11079).isSupported) {
        return
    }
    val currentDialog: Dialog? = dialog
    val context: Context? = context
    if (currentDialog != null && context != null) {
        val curFocus: View? = currentDialog.currentFocus
        if (curFocus != null) {
            // The manager lookup has its own PatchProxy hook; the system service is fetched
            // directly only when that hook declines.
            val imm: InputMethodManager?
            val result = PatchProxy.proxy(arrayOf<Any?>(context, "input_method"), null, inputMethodPatchRedirect, true, 11070)
            if (result.isSupported) {
                imm = result.result as InputMethodManager?
            } else {
                imm = (context.getSystemService("input_method") as InputMethodManager?)
            }
            if (imm?.isActive == true) {
                imm?.hideSoftInputFromWindow(curFocus!!.getWindowToken(), 0)
            }
        }
    }
}
