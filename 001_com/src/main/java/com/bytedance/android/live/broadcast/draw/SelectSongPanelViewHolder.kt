package com.bytedance.android.live.broadcast.draw

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.music.DownloadListener
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.live.core.utils.ResourceUtils
import com.meituan.robust.ChangeQuickRedirect

/**
 * A song row of the panel's lists, with its pick button: picking a song downloads its parts
 * (the button shows the progress) and, once done, queues it to sing.
 */
class SelectSongPanelViewHolder(
    private val downloadCallback: DownloadListener,
    viewModel: KtvAnchorViewModel,
    itemView: View
) : BaseSongsPanelViewHolder(itemView, viewModel) {

    private val selectButton: TextView = itemView.findViewById(R.id.songs_select)

    /** Where the download of this row's song reports (the list widget, which updates the row). */
    val loadListener: DownloadListener
        get() = downloadCallback

    override fun onBindPosition(position: Int) {
        updateDownloadState(musicPanel.sourceType, musicPanel.duration)
        // A song already downloaded is not picked again.
        selectButton.setOnClickListener(SongSelectClickListener(this, musicPanel.downloaded))
    }

    /** The row's song is in [state] (1 not loaded, 2 loading at [progress] percent, 3 loaded). */
    fun updateState(state: Int, progress: Int) {
        musicPanel.sourceType = state
        musicPanel.duration = progress
        updateDownloadState(state, progress)
    }

    fun updateDownloadState(state: Int, progress: Int) {
        selectButton.text = when (state) {
            2 -> ResourceUtils.getAppStringWithArgs(R.string.ttlive_ktv_song_loading, progress)
            3 -> ResourceUtils.getAppString(R.string.ttlive_ktv_song_selected)
            else -> ResourceUtils.getAppString(R.string.ttlive_ktv_song_select)
        }
        selectButton.isEnabled = state != 2
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
