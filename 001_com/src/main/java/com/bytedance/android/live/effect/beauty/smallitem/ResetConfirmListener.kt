/*
 * Handles the confirm button of the reset dialog by closing the dialog and then asking the
 * fragment to reset its beauty settings.
 */
package com.bytedance.android.live.effect.beauty.smallitem

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResetConfirmListener internal constructor(private val fragment: LiveSmallItemBeautyFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 9093).isSupported) {
            return
        }
        dialog?.dismiss()
        // The reset runs even when the dialog is null.
        fragment.resetBeauty()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
