package com.bytedance.android.live.broadcast.draw

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.model.KtvSong
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel

/** A playlist label of the panel: tapping it shows its songs, or, for "random", picks songs at random. */
class KtvSongsLabelViewHolder(itemView: View, val viewModel: KtvAnchorViewModel) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.songs_label)

    fun bind(label: KtvSong) {
        titleView.text = label.title
        if (label.id == "random") {
            bindState(!viewModel.isRandomMode())
            itemView.setOnClickListener(RandomLabelClickListener(this, label))
        } else {
            bindState(true)
            itemView.setOnClickListener(SpecialLabelClickListener(this, label))
        }
    }

    /** Whether the label can be tapped (the random label cannot while random mode is on). */
    fun bindState(enabled: Boolean) {
        itemView.isEnabled = enabled
        titleView.alpha = if (enabled) 1f else 0.5f
    }

    fun setLabelSelected(selected: Boolean) {
        itemView.isSelected = selected
    }
}
