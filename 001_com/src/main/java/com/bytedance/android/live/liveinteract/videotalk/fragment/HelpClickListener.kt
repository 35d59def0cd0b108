/*
 * Handles a click by opening a non-cancelable LiveDialog. Its buttons either end the talk through
 * ConfirmDisconnectListener or close through DismissListener, and after that the fragment's own
 * dialogView is closed.
 */
package com.bytedance.android.live.liveinteract.videotalk.fragment

import android.view.View
import com.bytedance.android.livesdk.widget.LiveDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HelpClickListener internal constructor(internal val fragment: VideoTalkDialogFragment) : View.OnClickListener {
    companion object {
        @JvmField var redirectPatch: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, redirectPatch, false, 13915).isSupported) {
            return
        }
        val fragment = this.fragment
        // This guard checks the fragment's patch redirect, so a patch there skips only the new
        // dialog, while dialogView below is still dismissed.
        if (!PatchProxy.proxy(arrayOf<Any>(), fragment, VideoTalkDialogFragment.redirectPatch, false, 13943).isSupported) {
            LiveDialog.Builder(fragment.context).setType(5).setTitle(2131572529).setMessage(2131572530).setCornerRadius(2.0f)
                .setButton(0, 2131572527, ConfirmDisconnectListener.instance)
                .setButton(1, 2131570079, DismissListener.instance).setCancelable(false).show()
        }
        val dialogView = this.fragment.dialogView
        // When dialogView is null, the disconnect dialog opens and nothing else is closed.
        if (dialogView != null) {
            dialogView.dismiss()
        }
    }
}
