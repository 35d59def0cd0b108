/*
 * Cancel button of the kick-out confirmation that LinkStateClickListener builds: a click only
 * dismisses the dialog, so no kick is sent, unless a Robust patch on redirectPatch takes over.
 */
package com.bytedance.android.live.liveinteract.videotalk.fragment

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelKickListener internal constructor(internal val fragment: VideoTalkDialogFragment) : DialogInterface.OnClickListener {
    companion object {
        @JvmField var redirectPatch: ChangeQuickRedirect? = null
    }

    override fun onClick(dialog: DialogInterface, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog, i), this, redirectPatch, false, 13925).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
