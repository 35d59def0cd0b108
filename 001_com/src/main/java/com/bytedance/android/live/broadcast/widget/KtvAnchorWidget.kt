package com.bytedance.android.live.broadcast.widget

import android.os.SystemClock
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bytedance.android.live.broadcast.LiveBroadcastContext
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.dialog.ktv.KtvAnchorScoreFinishFragment
import com.bytedance.android.live.broadcast.dialog.ktv.SongsDialogFragment
import com.bytedance.android.live.broadcast.dialog.ktv.view.KtvSingLyricsView
import com.bytedance.android.live.broadcast.dialog.ktv.view.KtvSingTopView
import com.bytedance.android.live.broadcast.midi.view.KtvMidiView
import com.bytedance.android.live.broadcast.midi.view.KtvToneLinesView
import com.bytedance.android.live.broadcast.midi.view.LyricsSource
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.livesdk.lyrics.midi.MidiSegmentModel
import com.bytedance.android.livesdk.lyrics.midi.RateIconResolver
import com.bytedance.android.livesdk.lyrics.model.LyricLine
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.android.livesdk.widget.LyricsStyleConfigurer
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs

/**
 * The anchor's KTV piece of the broadcast screen: the KTV entry of the anchor's toolbar (the interaction
 * menu's "ktv") opens the songs panel, and while a
 * song is sung it shows the song (KtvSingTopView, which cuts it) and, each second, the line of its
 * lyrics reached (KtvSingLyricsView, in the lyrics' style: larger while no notes show). A scored
 * song shows its notes and the singer's pitch over them (KtvMidiView): each reading of the pitch
 * that is near the note sung counts as a hit, and each line ends with its score (the share of its
 * notes hit) and the badge of that score. At its length's end the song ends: a scored one shows its
 * score (KtvAnchorScoreFinishFragment), whose closing goes on to the next song picked.
 */
class KtvAnchorWidget : LiveRecyclableWidget() {

    private lateinit var viewModel: KtvAnchorViewModel
    private lateinit var topView: KtvSingTopView
    private lateinit var lyricView: KtvSingLyricsView
    private lateinit var midiView: KtvMidiView
    private lateinit var rateView: ImageView
    private var songStartTime = 0L
    private var ticks = 0L
    private val commandConsumer = KtvAnchorWidgetViewModelCommandConsumer(this)
    private val songReporter = KtvAnchorWidgetKsongReporter("anchor", this)

    /** The lines of the song sung, the next one to score, its notes while it is scored, and whether it has ended. */
    private var lines: List<LyricLine> = emptyList()
    private var nextLine = 0
    private var notes: MidiNotes? = null
    private var songEnded = false

    /** Each second: the view model is told to show the lyric line reached; each minute of singing is logged; the song ends at its length. */
    private val ticker = object : Runnable {
        override fun run() {
            ticks++
            commandConsumer.accept(ticks)
            if (ticks % 60 == 0L && viewModel.currentSongId != -1L) {
                songReporter.accept(ticks)
            }
            val length = (viewModel.playingSong.value?.music?.duration ?: 0L) * 1000
            if (!songEnded && length > 0 && songTime() >= length) {
                endSong()
            }
            lyricView.postDelayed(this, 1000)
        }
    }

    /** The anchor's toolbar behaviour for [ToolbarButton.KTV]: a tap opens the songs panel. */
    private val songsEntry = object : ToolbarListener.ToolbarViewListener {
        override fun onClick(v: View?) = showSongsPanel()
        override fun bindView(view: View, dataCenter: DataCenter) {}
        override fun onToolbarEvent(command: ToolbarCommand) {}
        override fun unbindView(view: View, dataCenter: DataCenter) {}
    }

    /** The singer's pitch, read as often as the score settings say (none: the song is not scored). */
    private val scoreTicker = object : Runnable {
        override fun run() {
            scoreTick()
            val interval = KtvAnchorWidgetScoreGetTimeSupplier() ?: 0L
            if (interval > 0) {
                midiView.postDelayed(this, interval)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.ttlive_ktv_anchor_widget

    override fun onInit(vararg args: Any?) {
        topView = findViewById(R.id.ktv_sing_top)
        lyricView = findViewById(R.id.ktv_sing_lyrics)
        midiView = findViewById(R.id.ktv_midi_view)
        rateView = findViewById(R.id.ktv_score_rate)
    }

    override fun onLoad(vararg args: Any?) {
        viewModel = ViewModelProvider(context as FragmentActivity).get(KtvAnchorViewModel::class.java)
        dataCenter?.get<Room>("data_room")?.let { viewModel.room = it }
        topView.viewModel = viewModel
        lyricView.viewModel = viewModel
        lyricView.displayView.configure(LyricsStyleConfigurer(viewModel.room))
        // the songs are scored (their MIDI read) when the KTV settings turn scoring on
        viewModel.setScoringEnabled(com.bytedance.android.livesdk.config.LiveConfigSettingKeys.LIVE_KTV_CONFIG.value.ktvScoreEnabled == 1)
        viewModel.loadFailed.observe(this, KtvAnchorWidgetOnLoadToastObserver)
        viewModel.playingSong.observe(this, Observer { song ->
            topView.bind(song)
            // The anchor runs KTV while a song is sung: other games refuse to start meanwhile.
            LiveBroadcastContext.inst().isKtvMode = song != null
            songStartTime = SystemClock.elapsedRealtime()
            lines = emptyList()
            nextLine = 0
            songEnded = false
            showNotes(null)
            lyricView.onReset()
        })
        viewModel.lyrics.observe(this, Observer { lyrics ->
            val song = viewModel.playingSong.value ?: return@Observer
            lines = lyrics ?: emptyList()
            lyricView.onLyricsReady(ArrayList(lines), 0L, song, false)
            lyricView.onTimeChanged(songTime())
        })
        viewModel.midiSegments.observe(this, Observer { showNotes(it) })
        viewModel.commands.observe(this, Observer { command ->
            if (command?.code == 2) {
                lyricView.onTimeChanged(songTime())
            }
        })
        // the score shown at a song's end has closed: the next song picked is sung
        viewModel.state.observe(this, Observer { state ->
            if (state == 4) {
                viewModel.cutSong()
            }
        })
        lyricView.postDelayed(ticker, 1000)
        ToolbarManager.getFansToolbar().setButtonClickListener(ToolbarButton.KTV, songsEntry)
        Single.create(KtvAnchorWidgetMusicCacheClearer(this)).subscribeOn(Schedulers.io()).subscribe(BaseObserver<Any>())
    }

    private fun songTime(): Long = SystemClock.elapsedRealtime() - songStartTime

    /** Shows the notes of the song sung ([segments]; none: the song is not scored) and reads the singer's pitch over them. */
    private fun showNotes(segments: List<MidiSegmentModel>?) {
        val scored = !segments.isNullOrEmpty() && viewModel.playingSong.value != null
        if (!scored && notes == null) {
            return
        }
        notes = if (scored) MidiNotes(segments!!) else null
        midiView.lyricsSubscription = notes
        midiView.visibility = if (scored) View.VISIBLE else View.GONE
        // the lyrics make room for the notes; alone they show larger
        lyricView.displayView.configure(if (scored) KtvAnchorWidgetSetFlagZeroAction else KtvAnchorWidgetSetFlagOneAction)
        midiView.removeCallbacks(scoreTicker)
        if (scored) {
            midiView.setRange(midiView.rangeMin, midiView.rangeMax)
            midiView.post(scoreTicker)
        }
    }

    /** One reading: the notes around the time drawn, a pitch near the note sung recorded as its hit, and the lines ended scored. */
    private fun scoreTick() {
        val source = notes ?: return
        val time = songTime()
        val toneLines = midiView.findCachedView(R.id.midi_tone_lines_view) as KtvToneLinesView
        midiView.startTime = time
        midiView.lyricsDisposable?.dispose()
        midiView.lyricsDisposable = source.getLinesInRange(time - toneLines.timeOffset, time + toneLines.windowLength)
            .subscribe(KtvMidiView.SegmentsConsumer(midiView, time), KtvMidiView.ErrorSink.instance)
        val pitch = viewModel.midiScorer?.audioFilterManager?.singingPitch ?: -1
        if (pitch >= 0) {
            midiView.post(KtvMidiView.OffsetAnimateTask(toneLines.noteToY(pitch), midiView))
            val range = KtvAnchorWidgetScoreRangeSupplier() ?: 0
            midiView.scoreDisposable = source.observeLine(time).filter { abs(it.tone - pitch) <= range }
                .subscribe(KtvMidiView.ScoreRecordConsumer(midiView), KtvMidiView.ErrorIgnorer.instance)
        }
        scoreLines(time)
    }

    /** The end of line [index]: its own length, else the next line's start, else the song's end. */
    private fun lineEnd(index: Int): Long {
        val line = lines[index]
        if (line.duration > 0) {
            return (line.startTime + line.duration).toLong()
        }
        return lines.getOrNull(index + 1)?.startTime?.toLong()
            ?: (viewModel.playingSong.value?.music?.duration ?: 0L).let { if (it > 0) it * 1000 else Long.MAX_VALUE }
    }

    /**
     * Scores the lines ended by [time] that have notes: a note counts when the share of it hit
     * reaches the hit rate (percent), the line's score is the share of its notes that count (0 to
     * 100), and its badge shows for the line time.
     */
    private fun scoreLines(time: Long) {
        val source = notes ?: return
        while (nextLine < lines.size && lineEnd(nextLine) <= time) {
            val lineNotes = source.getLinesInRange(lines[nextLine].startTime.toLong(), lineEnd(nextLine)).blockingGet()
            nextLine++
            if (lineNotes.isEmpty()) {
                continue
            }
            val hitRate = KtvAnchorWidgetScoreHitRateSupplier() ?: 0
            val hit = lineNotes.count { note ->
                val length = note.durationModel.endTime - note.durationModel.startTime
                val matched = note.matchedDuration?.sumOf { it.endTime - it.startTime } ?: 0L
                matched > 0 && matched * 100 >= hitRate * length
            }
            val score = 100 * hit / lineNotes.size
            viewModel.scoreSum += score
            viewModel.scoreCount++
            RateIconResolver.getRateIcon(score)?.let { showRate(it) }
        }
    }

    private fun showRate(icon: Int) {
        rateView.setImageResource(icon)
        val shown = AlphaAnimation(1f, 0f)
        shown.duration = (KtvAnchorWidgetScoreLineTimeSupplier() ?: 0).toLong()
        shown.setAnimationListener(KtvAnchorWidgetVisibilityAnimListener(rateView, this, icon))
        rateView.startAnimation(shown)
    }

    /** The song has reached its length: a scored song shows its score, whose closing goes on to the next; others go on at once. */
    private fun endSong() {
        songEnded = true
        scoreLines(Long.MAX_VALUE)
        midiView.removeCallbacks(scoreTicker)
        val activity = context as? FragmentActivity
        if (viewModel.scoreCount > 0 && activity != null) {
            val score = KtvAnchorScoreFinishFragment()
            score.viewModel = viewModel
            score.show(activity.supportFragmentManager, "ktv_score")
        } else {
            viewModel.cutSong()
        }
    }

    fun showSongsPanel() {
        val activity = context as? FragmentActivity ?: return
        val dialog = SongsDialogFragment()
        dialog.viewModel = viewModel
        dialog.show(activity.supportFragmentManager, "ktv_songs")
    }

    override fun onUnload() {
        ToolbarManager.getFansToolbar().removeButtonListener(ToolbarButton.KTV, songsEntry)
        lyricView.removeCallbacks(ticker)
        midiView.removeCallbacks(scoreTicker)
        viewModel.removeObservers(this)
    }

    /** The song's notes as the pitch view asks for them: those under way in a span of time, and the one sung at a time. */
    private class MidiNotes(private val notes: List<MidiSegmentModel>) : LyricsSource {
        // under way in the span: begun before its end and ending after its start
        override fun getLinesInRange(startMs: Long, endMs: Long): Single<List<MidiSegmentModel>> =
            Observable.just(notes).filter(KtvAnchorWidgetLyricsNotEmptyFilter).flatMap(KtvAnchorWidgetLyricsListFlattener)
                .filter(KtvAnchorWidgetLyricSpanFilter(endMs, startMs)).toList()

        override fun observeLine(startMs: Long): Observable<MidiSegmentModel> =
            Observable.just(notes).filter(KtvAnchorWidgetLyricsNotEmptyCheck).flatMap(KtvAnchorWidgetLyricsListSplitter)
                .filter(KtvAnchorWidgetLyricStartedFilter(startMs))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        @JvmStatic
        fun getViewModel(widget: KtvAnchorWidget): KtvAnchorViewModel = widget.viewModel

    }
}
