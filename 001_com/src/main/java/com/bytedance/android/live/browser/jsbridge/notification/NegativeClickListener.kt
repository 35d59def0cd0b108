/*
 * A single shared click listener that dismisses whichever dialog reports the click, whatever the
 * button index.
 */
package com.bytedance.android.live.browser.jsbridge.notification

import android.content.DialogInterface

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object NegativeClickListener : DialogInterface.OnClickListener {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(
        di: DialogInterface,
        i: Int
    ) {
        val changeQuickRedirect = NegativeClickListener.changeQuickRedirect

        // A supported PatchProxy call replaces the dismissal.
        if (PatchProxy.proxy(arrayOf(di, i), this, changeQuickRedirect, false, 5741).isSupported) {
            return
        }
        di.dismiss()
    }
}
