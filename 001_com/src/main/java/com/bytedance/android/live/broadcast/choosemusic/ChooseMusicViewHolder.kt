package com.bytedance.android.live.broadcast.choosemusic

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.model.ChooseMusicItem
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * A song of the music game's list: its name and singer and its state (to use, downloading with
 * the progress, playing). A tap on the row downloads the song (and beat) and plays it, or stops it;
 * its play button downloads it and starts the game with it.
 */
class ChooseMusicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** The download callbacks come on the downloader's thread; the row changes on this one. */
    val handler = Handler(Looper.getMainLooper())
    lateinit var item: ChooseMusicItem

    /** The play button was tapped: the game starts once the song is downloaded. */
    var pendingPlay = false

    private val title: TextView = view.findViewById(R.id.choose_music_title)
    private val author: TextView = view.findViewById(R.id.choose_music_author)
    private val state: TextView = view.findViewById(R.id.choose_music_state)
    private val play: View = view.findViewById(R.id.choose_music_play)

    fun bindTo(item: ChooseMusicItem, dataCenter: DataCenter?, onStart: () -> Unit) {
        this.item = item
        pendingPlay = false
        title.text = item.song.songName
        author.text = item.song.authorName
        itemView.setOnClickListener(MusicClickListener(this, item, dataCenter, onStart))
        play.setOnClickListener(PlayClickListener(this, dataCenter))
        refresh()
    }

    /** The song and its beat (if any), as the downloaders and the game take them. */
    fun buildPair(item: ChooseMusicItem): Pair<LiveMusicState, LiveMusicState?> =
        Pair(LiveMusicState(item.song, SOURCE_MUSIC_GAME), item.beat?.let { LiveMusicState(it, SOURCE_MUSIC_GAME) })

    fun updateHolder(progress: Int = item.progress) {
        item.progress = progress
        refresh()
    }

    fun updateProgress() {
        refresh()
    }

    fun refresh() {
        val context = itemView.context
        state.text = when (item.state) {
            2 -> context.getString(R.string.ttlive_choose_music_downloading, item.progress)
            5 -> context.getString(R.string.ttlive_choose_music_playing)
            else -> context.getString(R.string.ttlive_choose_music_use)
        }
        state.isSelected = item.state == 5
    }

    companion object {
        /** The source of a song played by a music game. */
        const val SOURCE_MUSIC_GAME = 2
    }
}
