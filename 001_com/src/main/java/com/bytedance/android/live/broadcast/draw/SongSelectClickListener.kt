/*
 * Handles a tap on a song row in the selection panel, and only a listener created with enabled set
 * to false does anything. Such a tap stops a playing preview, tags the panel with the current
 * playlist title and logs the selection. If KTV is open, it then updates the holder's state and
 * starts loading the song with the holder's loadListener; otherwise it shows a toast and stops.
 */
package com.bytedance.android.live.broadcast.draw

import com.bytedance.android.live.broadcast.R

import android.view.View
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.music.LoadHelper
import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SongSelectClickListener(private val holder: SelectSongPanelViewHolder, private val enabled: Boolean) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                patchRedirect,
                false,
                2023
            ).isSupported
        ) {
            return
        }
        if (!enabled) {
            // A second guard, checked against SelectSongPanelViewHolder.patchRedirect; when it
            // isSupported the rest is skipped.
            if (PatchProxy.proxy(arrayOf<Any?>(), holder, SelectSongPanelViewHolder.patchRedirect, false, 2024).isSupported) {
                return
            }
            // A running preview is stopped before any load starts, and previewStopped records that
            // on the view model.
            if (holder.viewModel.isPreviewPlaying()) {
                LoadHelper.stopPlaying()
                holder.viewModel.previewStopped = true
            }
            // The playlist name and the log entry are written before the open check, so they
            // happen even when KTV is closed and no load follows.
            holder.musicPanel.playlistName = holder.viewModel.currentPlaylist.playlistLabel.title
            BroadcastLogger.logSelectSong(
                holder.viewModel.currentRoom().ownerUserId,
                holder.viewModel.currentRoom().id,
                holder.viewModel.liveType(),
                holder.musicPanel.music.id,
                holder.viewModel.enterFrom(),
                holder.viewModel.tabName(),
                holder.viewModel.currentPlaylist.playlistLabel.title
            )
            if (!holder.viewModel.isKtvOpen()) {
                ToastUtils.showToast(R.string.ttlive_ktv_is_not_open)
                return
            }
            // The holder's state is set before LoadHelper.load begins, so the row changes before
            // loadListener hears back.
            holder.updateState(2, 0)
            LoadHelper.load(holder.musicPanel, holder.loadListener)
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
