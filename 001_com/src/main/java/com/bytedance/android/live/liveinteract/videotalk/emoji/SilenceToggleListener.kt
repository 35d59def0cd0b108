/*
 * Chooses between the dialog's unmute and mute on each click, based on its isMuted value read at
 * the moment of the click. It does this after a PatchProxy check that can take the call over.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SilenceToggleListener(private val dialog: DynamicEmojiDialog) : View.OnClickListener {
    companion object {
        var changeRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeRedirect, false, 13830).isSupported) {
            return
        }
        if (dialog.isMuted) {
            this.dialog.unmute()
        } else {
            this.dialog.mute()
        }
    }
}
