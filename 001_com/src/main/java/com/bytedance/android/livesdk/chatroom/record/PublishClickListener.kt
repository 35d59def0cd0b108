/*
 * Handles the publish button of the record preview dialog. It logs the file path and asks the host
 * business service whether a video may be published. If so, it reports an analytics event and
 * passes a PublishCompleteAction to the dialog. If not, it shows a toast and stops before
 * tracking, so no event is sent.
 */
package com.bytedance.android.livesdk.chatroom.record

import android.view.View
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击发表视频.
 */
class PublishClickListener(private val dialog: LiveRecordPreviewDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 20538).isSupported) {
            return
        }
        LiveLogger.debug("LiveRecordPreviewDialog", "publish video file:" + dialog.filePath)
        // Guard for the dialog's own publish step; if a patch handles it, the check, tracking and
        // action are all skipped.
        if (PatchProxy.proxy(emptyArray<Any>(), dialog, LiveRecordPreviewDialog.changeQuickRedirect, false, 20550).isSupported) {
            return
        }
        if (!ServiceManager.getService(IHostBusiness::class.java).videoIsPublishable()) {
            ToastUtils.showToast(2131572186)
            return
        }
        // room_orientation uses the same encoding as the draft button: "0" in portrait, "1"
        // otherwise.
        EventTracker.getInstance()
            .track(
                "livesdk_live_record_publish",
                mapOf("room_orientation" to if (dialog.isPortrait()) "0" else "1"),
                Room::class.java,
                ReportBuilder()
            )
        dialog.runAction(PublishCompleteAction(dialog))
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
