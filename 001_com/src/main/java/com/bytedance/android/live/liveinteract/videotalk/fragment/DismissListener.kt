/*
 * Stateless button listener shared through instance and used as the second button of the
 * disconnect dialog in HelpClickListener. A click only dismisses that dialog, unless a Robust
 * patch intercepts it.
 */
package com.bytedance.android.live.liveinteract.videotalk.fragment

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissListener internal constructor() : DialogInterface.OnClickListener {
    companion object {
        @JvmField var redirectPatch: ChangeQuickRedirect? = null
        @JvmField val instance: DismissListener = DismissListener()
    }

    override fun onClick(dialog: DialogInterface, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog, i), this, redirectPatch, false, 13921).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
