/*
 * Holds no state, so one shared instance can close any dialog it is attached to unless the patch
 * hook intercepts.
 */
package com.bytedance.android.live.broadcast.widget

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object StartLiveWidgetDismissListener : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 5197).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
