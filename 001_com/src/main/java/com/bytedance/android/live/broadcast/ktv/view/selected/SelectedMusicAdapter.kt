/*
 * Shows a list of songs as rows built in code. setData copies the given list into songs and
 * redraws everything. Each ViewHolder builds a horizontal row of four TextViews: the song name,
 * then favorite, sticky and delete buttons. onBindViewHolder reads the favorite state from
 * viewModel and gives each button a new listener for that row's song.
 */
package com.bytedance.android.live.broadcast.ktv.view.selected

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.broadcast.model.LiveMusicState

/**
 * The songs picked in the second KTV panel, the one sung first: a row's heart adds it to or takes
 * it from the favorites ([ToggleSelectClickListener]), its buttons sing it next ([StickyClickListener])
 * or take it out ([DeleteClickListener]).
 */
class SelectedMusicAdapter(private val context: Context, val viewModel: KtvAnchorViewModelV2) :
    RecyclerView.Adapter<SelectedMusicAdapter.ViewHolder>() {

    val songs: MutableList<LiveMusicState> = ArrayList()

    /**
     * A null list clears the rows. The caller's list is copied, so changing it later does not
     * change what is shown.
     */
    fun setData(list: List<LiveMusicState>?) {
        songs.clear()
        list?.let { songs.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = songs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(this, row)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val music = songs[position]
        holder.nameView.text = music.music.songName
        // The button's selected state follows viewModel, and its label shows the opposite action:
        // a favorite song shows the unfavorite text.
        holder.selectView.isSelected = viewModel.isFavorite(music)
        holder.selectView.setText(if (holder.selectView.isSelected) R.string.ttlive_ktv_unfavorite else R.string.ttlive_ktv_favorite)
        // Listeners are made again on each bind, so a recycled row acts on the song it now shows.
        holder.selectView.setOnClickListener(ToggleSelectClickListener(holder, music))
        holder.stickyView.setOnClickListener(StickyClickListener(holder, music))
        holder.deleteView.setOnClickListener(DeleteClickListener(holder, music))
    }

    class ViewHolder(val adapter: SelectedMusicAdapter, row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val nameView = text(row, 0, 0)
        val selectView = text(row, R.id.ktv_selected_favorite, R.string.ttlive_ktv_favorite)
        val stickyView = text(row, R.id.ktv_selected_sticky, R.string.ttlive_ktv_sticky)
        val deleteView = text(row, R.id.ktv_selected_delete, R.string.ttlive_ktv_delete)

        /**
         * An id of 0 marks the name view: it gets no id, no preset text, and width 0 with weight
         * 1, so it fills the space the wrap-content buttons leave. Padding is in pixels.
         */
        private fun text(row: LinearLayout, id: Int, res: Int): TextView {
            val view = TextView(row.context)
            if (id != 0) view.id = id
            if (res != 0) view.setText(res)
            view.setTextColor(0xFFFFFFFF.toInt())
            view.setPadding(12, 8, 12, 8)
            row.addView(view, if (id == 0) LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                else LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return view
        }
    }
}
