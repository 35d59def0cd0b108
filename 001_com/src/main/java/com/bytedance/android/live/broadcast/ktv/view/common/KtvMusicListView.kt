/*
 * Shows a scrolling list of songs, each row giving "song - singer" and a pick button whose label
 * says whether the song is already among the view model's selected songs. bindSongList replaces
 * the held songs and redraws every row, and refresh redraws them with the same songs. The view
 * model has to be handed in through setViewModel: until then every row reads as not picked and a
 * tap on its button does nothing.
 */
package com.bytedance.android.live.broadcast.ktv.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.broadcast.model.LiveMusicState

/**
 * A list of songs of the second KTV panel (a tab's page, the recent songs, the search results): a
 * row shows the song and its singer, and a tap on its button picks it ([KtvAnchorViewModelV2.pickSong]).
 */
class KtvMusicListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var viewModel: KtvAnchorViewModelV2? = null
        private set
    /** The tab the songs are of, which the logs name. */
    var tabName: String = ""
        private set
    /**
     * The rows' own copy, filled only by bindSongList; later changes to the caller's list do not
     * show until it is bound again.
     */
    val songs: MutableList<LiveMusicState> = ArrayList()
    private val songAdapter = SongAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = songAdapter
    }

    fun setViewModel(viewModel: KtvAnchorViewModelV2) {
        this.viewModel = viewModel
    }

    fun bindSongList(list: List<LiveMusicState>, tabName: String) {
        this.tabName = tabName
        // Clearing before adding replaces the songs rather than appending, so a new tab or search
        // never mixes with the old rows.
        songs.clear()
        songs.addAll(list)
        songAdapter.notifyDataSetChanged()
    }

    fun setMusicList(list: List<LiveMusicState>, tabName: String) = bindSongList(list, tabName)

    /**
     * Redraws the rows without a new list, so the picked or not-picked labels catch up with a
     * changed selection.
     */
    fun refresh() {
        songAdapter.notifyDataSetChanged()
    }

    class SongHolder(val row: LinearLayout, val name: TextView, val action: TextView) : ViewHolder(row)

    private inner class SongAdapter : Adapter<SongHolder>() {
        override fun getItemCount() = songs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongHolder {
            val row = LinearLayout(parent.context)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            val name = TextView(parent.context)
            name.setTextColor(0xFFFFFFFF.toInt())
            // Width 0 with weight 1 lets the name take all the room the button leaves, so the
            // button always sits at the row's end.
            row.addView(name, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            val action = TextView(parent.context)
            action.setTextColor(0xFFFE2C55.toInt())
            row.addView(action, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            return SongHolder(row, name, action)
        }

        override fun onBindViewHolder(holder: SongHolder, position: Int) {
            val song = songs[position]
            holder.name.text = "${song.music.songName} - ${song.music.authorName}"
            // A song counts as picked when a selected song has the same music id, not the same
            // object; with no view model or no selection yet, it is not picked.
            val picked = viewModel?.selectedSongs?.value?.any { it.music.id == song.music.id } == true
            holder.action.setText(if (picked) R.string.ttlive_ktv_song_selected else R.string.ttlive_ktv_song_select)
            // Tapping a picked song calls pickSong again; what a repeat pick does is the view
            // model's choice.
            holder.action.setOnClickListener(View.OnClickListener { viewModel?.pickSong(song) })
        }
    }
}
