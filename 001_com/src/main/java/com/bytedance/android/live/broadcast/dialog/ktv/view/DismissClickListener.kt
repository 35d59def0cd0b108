/*
 * Stateless singleton dialog listener that only dismisses the dialog, whichever button was
 * pressed, so one instance can be shared by many dialogs.
 */
package com.bytedance.android.live.broadcast.dialog.ktv.view

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object DismissClickListener : DialogInterface.OnClickListener {

    @JvmField var patchRedirect: ChangeQuickRedirect? = null

    override fun onClick(di: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf(di, which), this, patchRedirect, false, 1747)
                .isSupported) {
            return
        }
        di.dismiss()
    }
}
