/*
 * Cancel button of the end-talk confirmation that LinkStateClickListener builds: a click only
 * dismisses the dialog, unless a Robust patch on redirectPatch takes over the click.
 */
package com.bytedance.android.live.liveinteract.videotalk.fragment

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelDismissListener internal constructor(internal val fragment: VideoTalkDialogFragment) : DialogInterface.OnClickListener {
    companion object {
        @JvmField var redirectPatch: ChangeQuickRedirect? = null
    }

    override fun onClick(dialog: DialogInterface, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog, i), this, redirectPatch, false, 13923).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
