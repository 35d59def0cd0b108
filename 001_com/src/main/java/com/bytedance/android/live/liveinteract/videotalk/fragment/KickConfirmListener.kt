/*
 * Confirm button of the kick-out dialog that LinkStateClickListener builds for link state 2,
 * shared as one singleton instance.
 */
package com.bytedance.android.live.liveinteract.videotalk.fragment

import android.content.DialogInterface
import com.bytedance.android.live.liveinteract.plantform.model.TalkAction
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAdminService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KickConfirmListener internal constructor() : DialogInterface.OnClickListener {
    companion object {
        @JvmField var redirectPatch: ChangeQuickRedirect? = null
        @JvmField val instance: KickConfirmListener = KickConfirmListener()
    }

    override fun onClick(dialog: DialogInterface, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog, i), this, redirectPatch, false, 13924).isSupported) {
            return
        }
        dialog.dismiss()
        val adminService = VideoTalkAdminService.locate()
        if (adminService != null) {
            // The dialog was already dismissed above, so it closes even when no admin service is
            // found, and in that case no kick-out is sent.
            adminService.kickOut(TalkAction.KICK_OUT)
        }
    }
}
