/*
 * Stateless singleton listener that only closes the dialog it is attached to, unless the patch
 * hook claims the click first.
 */
package com.bytedance.android.live.broadcast.widget

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object StartLiveWidgetCancelListener : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 5201).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
