/*
 * One shared dialog button listener that closes the dialog it belongs to. The button index is
 * ignored, so every button it is attached to just dismisses.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import android.content.DialogInterface

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissClickListener : DialogInterface.OnClickListener {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf(dialog, which), this, patchRedirect, false, 29616).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
