/*
 * Confirm-button listener for a StartLiveWidget prompt: it closes the dialog, then posts action
 * code 1 to the widget's action view model event so observers can react.
 */
package com.bytedance.android.live.broadcast.widget

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StartLiveWidgetConfirmListener(private val `this$0`: StartLiveWidget) : DialogInterface.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 5196).isSupported) {
            return
        }
        dialog.dismiss()
        // Dismissal happens first, so the dialog is already closing when observers handle action
        // 1.
        `this$0`.getActionViewModel().getActionEvent().postValue(1)
    }
}
