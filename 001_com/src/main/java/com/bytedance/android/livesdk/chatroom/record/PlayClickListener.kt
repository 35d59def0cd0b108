/*
 * Toggles playback in the preview dialog. A playing player is paused through the dialog. A stopped
 * one is started only if it exists, is prepared and the dialog is visible.
 */
package com.bytedance.android.livesdk.chatroom.record

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击播放/暂停.
 */
class PlayClickListener(private val dialog: LiveRecordPreviewDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 20537).isSupported) {
            return
        }
        if (dialog.mediaPlayer == null || !dialog.isVisible) {
            return
        }
        val player = dialog.mediaPlayer ?: return
        if (player.isPlaying) {
            dialog.pausePlayback()
        } else {
            // 开始播放: 隐藏首帧和播放按钮, 记录总时长并开始刷新进度
            if (PatchProxy.proxy(emptyArray<Any>(), dialog, LiveRecordPreviewDialog.changeQuickRedirect, false, 20573).isSupported) {
                return
            }
            if (dialog.mediaPlayer == null || !dialog.isPrepared) {
                return
            }
            if (!dialog.isVisible) {
                return
            }
            dialog.findCachedViewById(2131168262).visibility = View.GONE
            dialog.findCachedViewById(2131177389).visibility = View.GONE
            dialog.mediaPlayer?.start()
            // ProgressUpdater reads this stored value as the total time; it is 0 if the player is
            // gone by now.
            dialog.duration = dialog.mediaPlayer?.duration ?: 0
            // One post starts the loop; ProgressUpdater then reposts itself each second while the
            // player plays.
            dialog.handler.post(dialog.progressUpdater)
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
