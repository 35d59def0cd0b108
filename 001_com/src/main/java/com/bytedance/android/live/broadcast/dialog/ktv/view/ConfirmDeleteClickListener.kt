/*
 * Handles a dialog's confirm button. It logs an event with the key and value given at
 * construction, closes the dialog, and then asks the top view's view model to change status.
 */
package com.bytedance.android.live.broadcast.dialog.ktv.view

import android.content.DialogInterface
import android.view.View
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ConfirmDeleteClickListener(
    private val logKey: String,
    private val logValue: String,
    private val topView: KtvSingTopView,
    private val v: View
) : DialogInterface.OnClickListener {

    companion object {
        @JvmField var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(di: DialogInterface, i: Int) {
        // When the Robust proxy reports the call as handled, the whole body is skipped, so nothing
        // is logged and the dialog is not dismissed.
        if (PatchProxy.proxy(arrayOf(di, i), this, patchRedirect, false, 1746)
                .isSupported) {
            return
        }
        BroadcastLogger.logEvent(logKey, logValue)
        di.dismiss()
        // If viewModel is null, the dialog still closes but no status change happens.
        topView.viewModel?.changeStatus(7)
    }
}
