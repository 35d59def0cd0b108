/*
 * Confirm button of the disconnect dialog that HelpClickListener opens, shared through the
 * singleton instance. A click first dismisses the dialog and then asks the located
 * VideoTalkAnchorService to end the talk. If no service is found, the dialog is still dismissed
 * and nothing else happens.
 */
package com.bytedance.android.live.liveinteract.videotalk.fragment

import android.content.DialogInterface
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAnchorService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConfirmDisconnectListener internal constructor() : DialogInterface.OnClickListener {
    companion object {
        @JvmField var redirectPatch: ChangeQuickRedirect? = null
        @JvmField val instance: ConfirmDisconnectListener = ConfirmDisconnectListener()
    }

    override fun onClick(dialog: DialogInterface, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog, i), this, redirectPatch, false, 13920).isSupported) {
            return
        }
        dialog.dismiss()
        val anchorService = VideoTalkAnchorService.locate()
        if (anchorService != null) {
            anchorService.endTalk()
        }
    }
}
