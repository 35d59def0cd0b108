/*
 * Forwards a click on its view to the dialog's kickOut method, after the PatchProxy check that can
 * take the call over.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KickOutClickListener(private val dialog: DynamicEmojiDialog) : View.OnClickListener {
    companion object {
        var changeRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeRedirect, false, 13831).isSupported) {
            return
        }
        this.dialog.kickOut()
    }
}
