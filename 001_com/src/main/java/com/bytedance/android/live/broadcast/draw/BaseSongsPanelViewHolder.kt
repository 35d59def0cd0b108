/*
 * Base holder for song rows. bind fills the cover, name, author, duration and a score badge from a
 * LiveMusicState, then passes the position to the subclass hook. The child views are looked up
 * once in init, so the item layout must contain all five ids. The bound state is kept and can be
 * read later through boundMusicPanel.
 */
package com.bytedance.android.live.broadcast.draw

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.live.core.utils.ImageBinder
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.utils.TimeUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BaseSongsPanelViewHolder(itemView: View, val viewModel: KtvAnchorViewModel) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set only by bind. Reading it, or boundMusicPanel, before the first bind throws.
     */
    lateinit var musicPanel: LiveMusicState

    private val coverView: HSImageView
    private val nameView: TextView
    private val authorView: TextView
    private val timeView: TextView
    private val scoreView: TextView

    val boundMusicPanel: LiveMusicState
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 1813)
            if (result.isSupported) {
                return result.result as LiveMusicState
            }
            return musicPanel
        }

    /**
     * The lookups run once per holder rather than per bind, because RecyclerView reuses holders
     * across rows.
     */
    init {
        coverView = itemView.findViewById(R.id.songs_cover)
        nameView = itemView.findViewById(R.id.songs_name)
        authorView = itemView.findViewById(R.id.songs_author)
        timeView = itemView.findViewById(R.id.songs_time)
        scoreView = itemView.findViewById(R.id.score)
    }

    /**
     * Called last in bind, after all shared fields are filled, so subclasses can apply per-row
     * details using the position.
     */
    abstract fun onBindPosition(position: Int)

    fun bind(musicPanel: LiveMusicState, position: Int) {
        if (PatchProxy.proxy(arrayOf(musicPanel, position), this, patchRedirect, false, 1815).isSupported) {
            return
        }
        this.musicPanel = musicPanel
        val musicName = musicPanel.music.songName
        // Leading whitespace is dropped, so "  Song" shows as "Song"; trailing spaces stay.
        nameView.text = musicName.trimStart()
        val musicSinger = musicPanel.music.authorName
        authorView.text = musicSinger.trimStart()
        timeView.text = TimeUtils.formatDuration(musicPanel.music.duration)
        ImageBinder.bindImage(coverView, musicPanel.music.cover)
        // 歌词不为空时显示评分标识，否则隐藏
        if (LiveConfigSettingKeys.LIVE_KTV_CONFIG.value.ktvScoreEnabled == 1) {
            val lyrics: String? = musicPanel.music.lyrics
            val isLyricsEmpty = lyrics == null || lyrics.isEmpty()
            if (!isLyricsEmpty) {
                scoreView.visibility = View.VISIBLE
                // The 4dp left padding spaces the author text from the visible badge. Both
                // branches set padding explicitly, so a reused holder never keeps the previous
                // row's value.
                authorView.setPadding(ResourceUtils.dp2px(4f), 0, 0, 0)
            } else {
                scoreView.visibility = View.GONE
                authorView.setPadding(0, 0, 0, 0)
            }
        } else {
            scoreView.visibility = View.GONE
            authorView.setPadding(0, 0, 0, 0)
        }
        onBindPosition(position)
    }

    companion object {
        @JvmField var patchRedirect: ChangeQuickRedirect? = null
    }
}
