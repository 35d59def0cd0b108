/*
 * A shared, stateless handler for a dialog button that only closes the dialog it was clicked in.
 * It first lets PatchProxy take the call over when a replacement reports itself supported.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CancelDismissListener : DialogInterface.OnClickListener {
    @JvmStatic
    var changeRedirect: ChangeQuickRedirect? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, Integer.valueOf(which)), this, changeRedirect, false, 13834).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
