/*
 * Confirm button of the end-talk dialog that LinkStateClickListener builds for link state 1,
 * reused through instance. A click dismisses the dialog and then calls finishTalk on the located
 * VideoTalkAdminService, and does nothing more when that service cannot be found.
 */
package com.bytedance.android.live.liveinteract.videotalk.fragment

import android.content.DialogInterface
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAdminService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConfirmEndListener internal constructor() : DialogInterface.OnClickListener {
    companion object {
        @JvmField var redirectPatch: ChangeQuickRedirect? = null
        @JvmField val instance: ConfirmEndListener = ConfirmEndListener()
    }

    override fun onClick(dialog: DialogInterface, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog, i), this, redirectPatch, false, 13922).isSupported) {
            return
        }
        dialog.dismiss()
        val adminService = VideoTalkAdminService.locate()
        if (adminService != null) {
            adminService.finishTalk()
        }
    }
}
