/*
 * Handles the save-draft button of the record preview dialog. It logs the file path, reports a
 * draft-save analytics event, then hands a DraftSaveAction to the dialog. Two patch guards sit on
 * this path, one for the listener and one for the dialog's own save step, and either one can end
 * the click early.
 */
package com.bytedance.android.livesdk.chatroom.record

import android.view.View
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击保存草稿.
 */
class DraftClickListener(private val dialog: LiveRecordPreviewDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 20539).isSupported) {
            return
        }
        LiveLogger.debug("LiveRecordPreviewDialog", "save draft file:" + dialog.filePath)
        if (PatchProxy.proxy(emptyArray<Any>(), dialog, LiveRecordPreviewDialog.changeQuickRedirect, false, 20554).isSupported) {
            return
        }
        // is_anchor is "1" for an anchor and "0" otherwise; room_orientation is "0" in portrait
        // and "1" otherwise.
        EventTracker.getInstance()
            .track("livesdk_draft_save", hashMapOf(
                "is_anchor" to if (dialog.isAnchor) "1" else "0",
                "room_orientation" to if (dialog.isPortrait()) "0" else "1"
            ), Room::class.java, ReportBuilder())
        dialog.runAction(DraftSaveAction(dialog))
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
