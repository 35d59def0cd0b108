/*
 * A single shared handler for a dialog button that only dismisses the dialog it was clicked in.
 */
package com.bytedance.android.live.effect.beauty.smallitem

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DialogCancelListener : DialogInterface.OnClickListener {

    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 9094).isSupported) {
            return
        }
        // A null dialog is ignored, and the button index is never read.
        dialog?.dismiss()
    }

}
