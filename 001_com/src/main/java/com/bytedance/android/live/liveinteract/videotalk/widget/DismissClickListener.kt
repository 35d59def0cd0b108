/*
 * Stateless button handler that only dismisses the dialog it is attached to; being a singleton
 * object, it can be shared by any dialog. When PatchProxy reports isSupported, the dismiss is
 * skipped.
 */
package com.bytedance.android.live.liveinteract.videotalk.widget

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissClickListener : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(dialogInterface, i), this, changeQuickRedirect, false, 14184).isSupported) {
            dialogInterface.dismiss()
        }
    }
}
