/*
 * Handles the save-to-album button. After logging and a patch guard, it refuses a second save
 * while one is running or after one has finished. Otherwise it marks the dialog as saving, shows
 * loading and starts an AlbumSaveTask with the dialog's handler and file path.
 */
package com.bytedance.android.livesdk.chatroom.record

import android.view.View
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击保存本地.
 */
class SaveLocalClickListener(private val dialog: LiveRecordPreviewDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 20540).isSupported) {
            return
        }
        LiveLogger.debug("LiveRecordPreviewDialog", "save local file:" + dialog.filePath)
        if (PatchProxy.proxy(emptyArray<Any>(), dialog, LiveRecordPreviewDialog.changeQuickRedirect, false, 20579).isSupported) {
            return
        }
        if (dialog.isSaving) {
            return
        }
        // A finished save shows a toast; a save still running is ignored with no feedback.
        if (dialog.isSaved) {
            ToastUtils.showToast(2131571664)
            return
        }
        dialog.isSaving = true
        dialog.setLoading(true)
        AlbumSaveTask(dialog.handler, 0).execute(dialog.filePath)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
