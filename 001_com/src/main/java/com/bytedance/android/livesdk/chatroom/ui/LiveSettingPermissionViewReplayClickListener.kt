/*
 * Handles clicks on the replay setting of a LiveSettingPermissionView. A checked replay switch
 * shows the view's confirm dialog and stops there. Otherwise the toast action runs, then
 * playToggleAction, if set.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveSettingPermissionViewReplayClickListener(private val permissionView: LiveSettingPermissionView) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 22293).isSupported) {
            return
        }
        if (permissionView.mReplaySwitch.isChecked()) {
            permissionView.mConfirmDialog.show()
            return
        }
        permissionView.toast.invoke()
        val playToggleAction: ((LiveSwitchButton) -> Unit)? = permissionView.playToggleAction
        if (playToggleAction != null) {
            // The clicked view must be a LiveSwitchButton, or this cast throws.
            playToggleAction.invoke(v as LiveSwitchButton)
            return
        }
    }
}
