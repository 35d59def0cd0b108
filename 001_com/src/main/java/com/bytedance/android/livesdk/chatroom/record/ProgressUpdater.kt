/*
 * Self-rescheduling Runnable that refreshes the preview dialog's current/total time label once a
 * second. The loop ends on the first run that finds no player or a player that is not playing,
 * because only those cases skip the repost.
 */
package com.bytedance.android.livesdk.chatroom.record

import android.widget.TextView
import com.bytedance.android.livesdk.utils.TimeUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 进度更新 Runnable.
 */
class ProgressUpdater(private val dialog: LiveRecordPreviewDialog) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 20533).isSupported) {
            return
        }
        val player = dialog.mediaPlayer ?: return
        if (!player.isPlaying) {
            return
        }
        val pos = dialog.mediaPlayer?.currentPosition ?: 0
        // 刷新 "当前/总时长" 文本
        if (!PatchProxy.proxy(arrayOf<Any>(pos), dialog, LiveRecordPreviewDialog.changeQuickRedirect, false, 20551).isSupported
                && dialog.isVisible) {
            // Both values are divided by 1000 before formatting, e.g. 65000 and 180000 become 65
            // and 180.
            val current = TimeUtils.formatTime(pos / 1000L)
            val total = TimeUtils.formatTime(dialog.duration / 1000L)
            val videoTime = dialog.findCachedViewById(2131177425) as TextView
            videoTime.text = "$current/$total"
        }
        // Reposted even when the label update was skipped, so a hidden dialog keeps the loop
        // running.
        dialog.handler.postDelayed(this, 1000)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
