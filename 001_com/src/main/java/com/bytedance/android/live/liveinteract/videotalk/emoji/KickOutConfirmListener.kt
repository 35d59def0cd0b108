/*
 * Handles the confirming button of a dialog. It closes that dialog, then passes the mode fixed at
 * construction to setSeat on the located VideoTalkGuestService.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import android.content.DialogInterface
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkGuestService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KickOutConfirmListener(private val mode: Int) : DialogInterface.OnClickListener {
    companion object {
        var changeRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, Integer.valueOf(which)), this, changeRedirect, false, 13833).isSupported) {
            return
        }
        // Dismissal comes first, so the dialog still closes when locate returns null and setSeat
        // is skipped.
        dialog.dismiss()
        VideoTalkGuestService.locate()?.setSeat(this.mode)
    }
}
