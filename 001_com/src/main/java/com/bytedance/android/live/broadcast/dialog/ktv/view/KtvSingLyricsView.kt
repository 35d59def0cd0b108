package com.bytedance.android.live.broadcast.dialog.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.livesdk.lyrics.model.LyricLine
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The lyrics of the song sung over the broadcast: the line reached and the next one. Once the lines
 * are ready the song's status is set (LyricsSubscriber: ready to be scored, or ready).
 */
internal class KtvSingLyricsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), KtvLyricsCallback {

    var viewModel: KtvAnchorViewModel? = null

    private val currentLine: TextView
    private val nextLine: TextView
    private var lines: List<LyricLine> = emptyList()
    private var offset = 0L

    init {
        LayoutInflater.from(context).inflate(R.layout.ttlive_ktv_sing_lyrics_view, this, true)
        currentLine = findViewById(R.id.ktv_lyric_line)
        nextLine = findViewById(R.id.ktv_lyric_next_line)
    }

    override fun onLyricsReady(lyrics: ArrayList<LyricLine>, offset: Long, music: LiveMusicState, isOriginalVoice: Boolean) {
        lines = lyrics
        this.offset = offset
        onTimeChanged(0)
        Single.create(LyricsSubscriber<Any>(this))
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    }

    /** Shows the last line that starts at or before [newTime] (ms into the song, less the offset), and the one after it. */
    override fun onTimeChanged(newTime: Long) {
        val position = newTime - offset
        val index = lines.indexOfLast { it.startTime <= position }.coerceAtLeast(0)
        currentLine.text = lines.getOrNull(index)?.text ?: ""
        nextLine.text = lines.getOrNull(index + 1)?.text ?: ""
    }

    override fun onReset() {
        lines = emptyList()
        offset = 0
        currentLine.text = ""
        nextLine.text = ""
    }
}
