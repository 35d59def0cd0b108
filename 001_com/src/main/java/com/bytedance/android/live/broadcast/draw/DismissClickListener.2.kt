package com.bytedance.android.live.broadcast.draw

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Shared listener that only dismisses the dialog it was clicked in, unless a patch handles the
 * click.
 */
object DismissClickListener : DialogInterface.OnClickListener {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val patchRedirect2 = patchRedirect
        if (PatchProxy.proxy(arrayOf(dialogInterface, i), this, patchRedirect2, false, 1819).isSupported) {
            return
        }
        dialogInterface.dismiss()
    }
}
