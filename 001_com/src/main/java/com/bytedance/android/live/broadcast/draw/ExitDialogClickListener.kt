/*
 * Handles a click on an exit prompt. It closes the prompt, sets the draw state to 14, and, when a
 * room exists, stamps the time record, submits records and tracks an exit event. It then tears
 * down the drawing dialog in a fixed order: updateState(4), release, a finish command in the data
 * center, and dismiss.
 */
package com.bytedance.android.live.broadcast.draw

import android.content.DialogInterface
import com.bytedance.android.livesdk.analytics.EventTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExitDialogClickListener internal constructor(private val dialog: DrawPictionaryDialog) : DialogInterface.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val patchRedirect2 = patchRedirect
        if (PatchProxy.proxy(arrayOf(dialogInterface, i), this, patchRedirect2, false, 1820).isSupported) {
            return
        }
        dialogInterface.dismiss()
        val liveData = dialog.viewModel().drawState()
        // Read before the overwrite below, because both the record flags and the exit_status label
        // depend on the state the user left from.
        val state = liveData.value
        dialog.viewModel().drawState().value = 14
        if (dialog.room != null) {
            val timeRecord = dialog.timeRecord
            if (timeRecord != null) {
                // The timestamp is set before either submission, so both records carry the exit
                // time.
                timeRecord.timestamp = System.currentTimeMillis()
            }
            if (state != null) {
                // For an integer state, only 12 passes this range. It finishes drawing with true
                // and submits with true, while 11, 13, 14 and other values submit with false. A
                // null state submits nothing.
                if (state > 11 && state < 13) {
                    dialog.panelContainer?.finishDrawing(true)
                    val timeRecord2 = dialog.timeRecord
                    if (timeRecord2 != null) {
                        dialog.submitRecord(timeRecord2, true, 3)
                    }
                    val timeRecord3 = dialog.timeRecord
                    if (timeRecord3 != null) {
                        dialog.submitRecord(timeRecord3, true)
                    }
                } else {
                    val timeRecord2 = dialog.timeRecord
                    if (timeRecord2 != null) {
                        dialog.submitRecord(timeRecord2, false, 3)
                    }
                    val timeRecord3 = dialog.timeRecord
                    if (timeRecord3 != null) {
                        dialog.submitRecord(timeRecord3, false)
                    }
                }
            }
            val hashMap = HashMap<String, String>()
            // room was checked for null above, and these reads rely on it staying non-null during
            // this click.
            hashMap["anchor_id"] = dialog.room!!.ownerUserId.toString()
            hashMap["room_id"] = dialog.room!!.id.toString()
            // Example: leaving from 11 tracks select, from 12 picture, and from 13 or 14 finish.
            // Any other state, including null, tracks the event with no exit_status.
            when (state) {
                11 -> {
                    hashMap["exit_status"] = "select"
                }
                12 -> {
                    hashMap["exit_status"] = "picture"
                }
                13 -> {
                    hashMap["exit_status"] = "finish"
                }
                14 -> {
                    hashMap["exit_status"] = "finish"
                }
                else -> {
                }
            }
            EventTracker.getInstance().track("livesdk_pictionary_exit", hashMap)
        }
        dialog.updateState(4)
        dialog.release()
        val dataCenter = dialog.dataCenter
        // The finish command is put even when there is no room, as long as a data center exists.
        dataCenter?.put("cmd_finish_draw_dialog", Integer.valueOf(0))
        dialog.dismiss()
    }
}
