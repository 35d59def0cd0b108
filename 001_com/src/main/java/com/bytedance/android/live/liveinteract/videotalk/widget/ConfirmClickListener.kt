/*
 * Confirm-button handler for a dialog of VideoTalkRoomGuestWidget: it dismisses the dialog, stores
 * the optional runnable on the widget, sets confirmed, calls handleConfirm, then runs the runnable
 * if one was given.
 */
package com.bytedance.android.live.liveinteract.videotalk.widget

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConfirmClickListener internal constructor(
    private val widget: VideoTalkRoomGuestWidget,
    private val runnable: Runnable?
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(dialogInterface, i), this, changeQuickRedirect, false, 14183).isSupported) {
            dialogInterface.dismiss()
            // pendingRunnable is assigned before handleConfirm, so the widget already holds it
            // during that call.
            this.widget.pendingRunnable = this.runnable
            this.widget.confirmed = true
            this.widget.handleConfirm()
            this.widget.confirmed = true
            val runnable2 = this.runnable
            if (runnable2 != null) {
                runnable2.run()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
