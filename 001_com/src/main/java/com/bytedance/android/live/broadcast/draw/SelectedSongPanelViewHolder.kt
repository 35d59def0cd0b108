package com.bytedance.android.live.broadcast.draw

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel

/** A row of the queue of picked songs: its place in the queue, and a button to sing it next. */
class SelectedSongPanelViewHolder(itemView: View, viewModel: KtvAnchorViewModel) : BaseSongsPanelViewHolder(itemView, viewModel) {

    private val indexView: TextView = itemView.findViewById(R.id.songs_index)
    private val stickyView: View = itemView.findViewById(R.id.songs_sticky)

    init {
        stickyView.setOnClickListener(StickyClickListener(this))
    }

    override fun onBindPosition(position: Int) {
        indexView.text = (position + 1).toString()
        // The head of the queue is sung next already.
        stickyView.visibility = if (position > 0) View.VISIBLE else View.GONE
    }
}
