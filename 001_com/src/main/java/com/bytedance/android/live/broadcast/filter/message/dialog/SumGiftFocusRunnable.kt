/*
 * Opens the soft keyboard for the gift-total input of the listener's dialog, but only when the
 * focus flag given at construction is true. With false, running it does nothing.
 */
package com.bytedance.android.live.broadcast.filter.message.dialog

import com.bytedance.android.livesdk.utils.LiveDialogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SumGiftFocusRunnable(private val listener: SumGiftFocusListener, private val hasFocus: Boolean) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2354).isSupported) {
            return
        }

        if (hasFocus) {
            LiveDialogUtils.showSoftInput(listener.dialog.context, SumGiftFilterDialog.getSumGiftInput(listener.dialog))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
