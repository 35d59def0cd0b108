package com.bytedance.android.live.broadcast.dialog.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.livesdk.lyrics.model.LyricLine
import com.bytedance.android.livesdk.lyrics.view.KtvAnchorLyricsDisplayView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The lyrics of the song sung over the broadcast, drawn by [displayView] (the line reached and the
 * ones after it, word by word for a word-timed song), in the style the KTV widget gives it. Once the
 * lines are ready the song's status is set (LyricsSubscriber: ready to be scored, or ready).
 */
internal class KtvSingLyricsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), KtvLyricsCallback {

    var viewModel: KtvAnchorViewModel? = null

    val displayView: KtvAnchorLyricsDisplayView
    private var offset = 0L

    init {
        LayoutInflater.from(context).inflate(R.layout.ttlive_ktv_sing_lyrics_view, this, true)
        displayView = findViewById(R.id.ktv_lyric_line)
    }

    override fun onLyricsReady(lyrics: ArrayList<LyricLine>, offset: Long, music: LiveMusicState, isOriginalVoice: Boolean) {
        this.offset = offset
        displayView.setMode(music.music.type)
        displayView.setLyrics(lyrics, 0)
        Single.create(LyricsSubscriber<Any>(this))
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    }

    /** Shows the line sung at [newTime] (ms into the song, less the offset). */
    override fun onTimeChanged(newTime: Long) {
        displayView.updateTime(newTime - offset)
    }

    override fun onReset() {
        offset = 0
        displayView.setLyrics(null, 0)
    }
}
